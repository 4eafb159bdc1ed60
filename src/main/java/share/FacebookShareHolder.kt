/*
 * Holds one process-wide Facebook SDK callback manager, exposed to Java as a static field.
 */
package share

import com.facebook.internal.CallbackManagerImpl

object FacebookShareHolder {

    @JvmField
    val callbackManager: CallbackManagerImpl = CallbackManagerImpl()
}
