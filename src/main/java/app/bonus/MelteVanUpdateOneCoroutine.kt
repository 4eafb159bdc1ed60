/*
 * Suspend wrapper that runs MelteVanHelper.updateWidgetOne when invoked.
 */
package app.bonus

import com.telrenia.android.localnews.meltevan.MelteVanHelper

class MelteVanUpdateOneCoroutine {
    suspend operator fun invoke() { MelteVanHelper.updateWidgetOne() }
}
