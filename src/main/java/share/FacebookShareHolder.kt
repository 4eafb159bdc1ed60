package share

import com.facebook.internal.e_2

object FacebookShareHolder {

    @JvmField
    val instance: e_2 = e_2()
}
