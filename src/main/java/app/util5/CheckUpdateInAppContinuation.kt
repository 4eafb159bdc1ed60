/*
 * Delays a version result by 500 ms, then passes it to the helper on the main thread.
 */
package app.util5

import com.telrenia.android.localnews.network.rsp.VersionResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun checkUpdateInAppContinuation(
    removed: Ref.BooleanRef,
    it: VersionResp,
    helper: CheckUpdateAppHelper,
    ignoreVersions: ArrayList<String>
) {
    Thread.currentThread().name
    delay(500)
    // The flag is read only after the delay. Setting it during the wait drops the result, and
    // onFinish is not called.
    if (!removed.element) {
        withContext(Dispatchers.Main) {
            if (it.hasNewVersion()) {
                helper.handleVersion(it, ignoreVersions)
            } else {
                helper.finishAndNotify()
            }
        }
    }
}
