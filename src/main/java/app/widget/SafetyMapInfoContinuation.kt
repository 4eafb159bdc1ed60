/*
 * Stores the resumed value and sets label's sign bit, then returns what the helper's
 * getSafetyMapInfo gives for itself.
 */
package app.widget

import com.telrenia.android.localnews.meltevan.NewsMelteVanHelper

class SafetyMapInfoContinuation(
    private val helper: NewsMelteVanHelper,
) {
    var label: Int = 0
    var result: Any? = null
    fun invokeSuspend(
        result: Any?
    ): Any? {
        this.result = result
        label = label or Int.MIN_VALUE

        return helper.getSafetyMapInfo(this)
    }
}
