package app.util5

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.chat.UserCenter
import ad.control.AdController
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.tencent.mmkv.MMKV

// Helper function to show block ads dialog
fun FragmentActivity.showBlockAdsDialog(productEvent: String, blockEvent: String) {
    // A finishing or destroyed activity cannot take the dialog, so nothing is shown.
    if (isFinishing || isDestroyed) {
        return
    }
    val isVip = UserCenter.isVip()
    val isLowMemory = DeviceUtils.isLowMemoryDevice()
    // VIP users and low-memory devices get the toast instead of the dialog.
    if (isVip || isLowMemory) {
        showToast(getString(R.string.App_NoADpop_Working))
        return
    }

    val isAdsDisabled = AdController.isAdsDisabled()
    // A read that throws counts as zero reward ads watched.
    val watchAdTime = try {
        MMKV.defaultMMKV().decodeInt("mmkv_watch_reward_ad_times", 0)
    } catch (e: Exception) {
        e.toString()
        0
    }
    val unlock = try {
        MMKV.defaultMMKV().decodeBool("mmkv_key_reward_block_ads_feature_unlock", false)
    } catch (e: Exception) {
        e.toString()
        false
    }

    // Offer the dialog when ads are not disabled, or after one or two reward ads while the feature is still locked
    if (!isAdsDisabled || watchAdTime != 0 && watchAdTime < 3 && !unlock) {
        // With ads disabled: 1 or 2 ads watched while locked shows the dialog; 0, 3 or more, or
        // unlocked shows the toast.
        BlockAdsDialogFragment().apply {
            arguments = Bundle().apply { putString("from", blockEvent) }
        }.showDialog(supportFragmentManager)
    } else {
        showToast(getString(R.string.App_NoADpop_Working))
    }
}
