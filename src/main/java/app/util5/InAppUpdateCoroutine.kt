/*
 * A suspend block, run with a CoroutineScope, that waits three seconds. It then starts the Play
 * in-app update flow for the stored update info, on the helper's activity and with the helper's
 * request code.
 */
package app.util5

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InAppUpdateCoroutine(
    private val manager: AppUpdateManager,
    private val info: AppUpdateInfo,
    private val helper: CheckUpdateAppHelper,
    private val appUpdateType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Thread.currentThread().name

        delay(3000L)

        // startUpdateFlowForResult launches an activity, so it runs on the main thread; a failed
        // intent send is only printed.
        withContext(Dispatchers.Main) {
            try {
                manager.startUpdateFlowForResult(
                    info,
                    helper.activity,
                    AppUpdateOptions.defaultOptions(appUpdateType),
                    helper.requestCode
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }
}
