/*
 * Stores the resumed value and flags label, then calls the static loadTopListFromNet with the held
 * helper and itself, returning its result.
 */
package app.widget

import com.telrenia.android.localnews.meltevan.NewsMelteVanHelper

class TopListNetContinuation(
    private val helper: NewsMelteVanHelper,
) {
    var result: Any? = null
    var label: Int = 0
    var helperCopy: NewsMelteVanHelper? = null
    fun invokeSuspend(
        result: Any?
    ): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return NewsMelteVanHelper.loadTopListFromNet(helper, this)
    }
}
