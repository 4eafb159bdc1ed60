/*
 * Credits the WIDGET task when the helper reports the widget as added after the flow returns. The
 * result itself is not read, and the count update is launched on AppScopes.defaultScope.
 */
package app.bonus

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util5.AppScopes
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.incrementCountAndToast
import kotlinx.coroutines.launch

class WidgetPermissionCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (MelteVanHelper.isWidgetAdded()) {
            AppScopes.defaultScope.launch {
                incrementCountAndToast(TaskId.WIDGET)
            }
        }
    }
}
