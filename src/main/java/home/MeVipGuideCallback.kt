package home

import android.os.Bundle
import androidx.core.view.isVisible
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment

/**
 * Kind 0 is the click on the VIP guide of the Me tab and offers the reward VIP dialog, as other VIP
 * guides do (reward source 5). Any other kind is a notice badge change: the unread count beside the notices entry.
 */
class MeVipGuideCallback(private val fragment: MeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = fragment.activity ?: return
                val dialogFragment = RewardVipDialogFragment()
                dialogFragment.arguments = Bundle().apply { putInt("arg_reward_vip_from", 5) }
                dialogFragment.showDialog(activity.supportFragmentManager)
            }
            else -> fragment.binding?.noticeNum?.apply {
                val count = (p1 as NoticeBadgeEvent).count
                text = count.toString()
                isVisible = count > 0
            }
        }
    }
}
