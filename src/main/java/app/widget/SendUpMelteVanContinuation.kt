/*
 * Stores the resumed value and sets label's sign bit, then calls sendUpMelteVan with null, false,
 * false and itself.
 */
package app.widget

import com.telrenia.android.localnews.meltevan.NewsMelteVanHelper

class SendUpMelteVanContinuation(
    private val helper: NewsMelteVanHelper,
) {
    var result: Any? = null
    var label: Int = 0
    fun invokeSuspend(
        result: Any?
    ): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return helper.sendUpMelteVan(null, false, false, this)
    }
}
