package share

import com.facebook.internal.CallbackManagerImpl as e_2

object FacebookShareHolder {

    @JvmField
    val callbackManager: e_2 = e_2()
}
