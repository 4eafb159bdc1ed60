/*
 * Loads more card news behind a loading dialog, then shows either a failure toast or an app-open
 * ad before moving on.
 */
package app.cardnews

import ad.control.AdController
import app.util.UiUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import kotlinx.coroutines.CoroutineScope

class LoadNextPageAction(
    private val fragment: CardNewsContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadingDialog.value.showDialog(fragment.childFragmentManager)
        CardNewsRepository.loadCardNews(false)
        fragment.loadingDialog.value.dismissAllowingStateLoss()
        // If the current index is still the last one after loading, no cards were added. For
        // example, index 9 with 10 cards means a failed load.
        if (fragment.currentIndex == CardNewsRepository.cards.size - 1) {
            UiUtils.showToast(R.string.App_Common_Action_Fail)
        } else {
            AdController.showAppOpenAd(fragment.requireActivity(), "KR_CardNews_NextPage") { fragment.showNextCard() }
        }
    }
}
