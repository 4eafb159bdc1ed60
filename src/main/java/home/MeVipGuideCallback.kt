package home

import android.os.Bundle
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment

/**
 * Kind 0 is the click on the VIP guide of the Me tab and offers the reward VIP dialog, as other VIP
 * guides do (reward source 5). Any other kind is a notice badge change, which refreshes the red dot.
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
            else -> fragment.updateRedBadge()
        }
    }
}
