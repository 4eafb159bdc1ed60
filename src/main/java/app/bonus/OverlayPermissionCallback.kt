/*
 * Credits the OVER_FLOAT_WINDOW task once the overlay settings flow returns, but only if the app
 * can now draw overlays. The result code is ignored, and the check uses the application instance.
 */
package app.bonus

import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telrenia.android.localnews.NewsApplication
import app.util5.AppScopes
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.incrementCountAndToast
import kotlinx.coroutines.launch

class OverlayPermissionCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (Settings.canDrawOverlays(NewsApplication.getInstance())) {
            AppScopes.defaultScope.launch {
                incrementCountAndToast(TaskId.OVER_FLOAT_WINDOW)
            }
        }
    }
}
