package app.cardnews

import app.ads.AdShowHelper
import app.util.UiUtils
import com.android.billingclient.api.b_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment

class LoadNextPageAction(
    private val fragment: CardNewsContentFragment
) {
    suspend fun run() {
        // The dialog covers the load. dismissAllowingStateLoss avoids a crash if state was saved
        // during the suspension.
        fragment.loadingDialog.value.showDialog(fragment.childFragmentManager)
        CardNewsRepository.loadCardNews(false)
        fragment.loadingDialog.value.dismissAllowingStateLoss()
        // Still on the last card after loading means no new cards arrived. For example, page 9 of
        // 10 cards counts as a failure.
        if (fragment.currentPage == CardNewsRepository.cards.size - 1) {
            UiUtils.showToast(R.string.App_Common_Action_Fail)
        } else {
            AdShowHelper.show(fragment.requireActivity(), "KR_CardNews_NextPage", b_2(fragment))
        }
    }
}
