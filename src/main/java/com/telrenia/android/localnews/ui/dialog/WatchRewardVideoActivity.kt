package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ad.control.AdController
import ad.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.NewsApplication

/**
 * Shows the app's reward video. An earned reward starts the ad-free period and finishes with
 * RESULT_OK; a skipped or missing ad finishes with RESULT_CANCELED. The result carries "from"; from
 * "Listen", the article waiting for the reward is played.
 */
class WatchRewardVideoActivity : AppCompatActivity() {
    private var rewarded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = intent.getStringExtra(EXTRA_FROM) ?: ""
        AdController.showRewardAd(this, "Reward", object : AdListener2 {
            override fun onAdReward(info: OptAdInfo?, amount: Int) {
                rewarded = amount > 0
            }

            override fun onDismiss(shown: Boolean) {
                if (rewarded) AdController.startRewardBlock(false)
                // The reward dialog's result only closes it: listening's parked article plays here (as RewardVipAdListener's type 8).
                if (rewarded && from == "Listen") com.telrenia.android.localnews.media.ListenNewsPlayer.getInstance().playPendingNews()
                setResult(if (rewarded) RESULT_OK else RESULT_CANCELED, Intent().putExtra(EXTRA_FROM, from))
                finish()
            }
        })
    }

    companion object {
        const val EXTRA_FROM = "from"

        /** Builds the intent and hands it to [launcher], which starts it for a result. */
        fun start(launcher: (Intent) -> Unit, from: String) {
            launcher(Intent(NewsApplication.appContext, WatchRewardVideoActivity::class.java).putExtra(EXTRA_FROM, from))
        }
    }
}
