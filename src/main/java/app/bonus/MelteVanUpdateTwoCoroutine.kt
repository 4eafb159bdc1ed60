/*
 * Suspend wrapper that runs MelteVanHelper.updateWidgetTwo when invoked.
 */
package app.bonus

import com.telrenia.android.localnews.meltevan.MelteVanHelper

class MelteVanUpdateTwoCoroutine {
    suspend operator fun invoke() { MelteVanHelper.updateWidgetTwo() }
}
