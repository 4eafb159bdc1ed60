package home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import cyrilio.ActivityUtils
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment

/**
 * Click on the VIP card of the Me tab: offers the reward VIP dialog (reward source 5).
 */
class MeVipCardCallback(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = ActivityUtils.findActivity(view.context) as? FragmentActivity ?: return
        val dialogFragment = RewardVipDialogFragment()
        dialogFragment.arguments = Bundle().apply { putInt("arg_reward_vip_from", 5) }
        dialogFragment.showDialog(activity.supportFragmentManager)
    }
}
