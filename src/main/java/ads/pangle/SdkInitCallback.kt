/*
 * Forwards the PAGSdk init result to the InitCallbackBridge. fail passes on only the message and
 * drops the code.
 */
package ads.pangle

import ads.mediation.InitCallbackBridge
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class SdkInitCallback(private val listener: InitCallbackBridge) :
    PAGSdk.PAGInitCallback {
    override fun fail(code: Int, msg: String) {
        listener.onInitFailed(msg)
    }

    override fun success() {
        listener.onInitSuccess()
    }
}
