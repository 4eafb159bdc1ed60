/*
 * Lets NoticeManager register its settings-result launcher on the notification settings activity.
 * AndroidX requires this registration before the activity is started, so the manager using this
 * factory must be built early.
 */
package notice

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity

class ActivityLauncherFactory(private val activity: NewsNotificationSettingsActivity) : NoticeManager.LauncherFactory {
    override fun registerLauncher(
        contract: ActivityResultContracts.StartActivityForResult,
        callback: (ActivityResult) -> Unit
    ): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(contract, callback)
    }
}
