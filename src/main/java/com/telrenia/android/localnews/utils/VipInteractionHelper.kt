/*
 * Keeps a VIP icon and an ad-free countdown label in step with the user's VIP and reward-block
 * state, bound to a lifecycle it registers with on construction. Each resume calls
 * refreshVipState, which cancels any running pulse animation and timer before choosing one of
 * three displays; pause and destroy cancel them, and destroy also unregisters. In the countdown
 * display a VipCountDownTimer updates the label and calls refreshVipState again at zero, switching
 * to the expired display.
 */
package com.telrenia.android.localnews.utils

import app.callbacks.UiDeferredAction
import ad.control.AdController
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver as d_2
import com.telrenia.android.localnews.R
import app.util5.BlockAdsClickListener
import app.util5.DateUtils
import app.util5.setDebouncedClickListener
import common.startPulseAnimation
import app.chat.UserCenter

/**
 * Vip秒数小卡片
 * 绑定点击事件，倒计时功能
 */
class VipInteractionHelper(
    val activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner,
    val ivVip: ImageView,
    val tvRemainNoAdDuration: TextView,
) : d_2 {

    private var vipAnimator: ObjectAnimator? = null
    private var countDownTimer: VipCountDownTimer? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * 绑定点击事件
     *
     * @param productEvent 开通VIP商品点击埋点
     * @param blockEvent 关闭信息流广告埋点
     */
    fun bindCardClick(
        cardVip: View,
        productEvent: String = "",
        blockEvent: String = "",
        deferredAction: UiDeferredAction? = null,
        onClickCallback: (() -> Unit)? = null,
    ) {
        cardVip.setDebouncedClickListener(
            BlockAdsClickListener(
                onClickCallback,
                deferredAction?.let { action -> { action() as Pair<String?, String?>? } },
                defaultProductEvent = productEvent,
                defaultBlockEvent = blockEvent,
                helper = this
            )
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        refreshVipState()
    }

    override fun onPause(owner: LifecycleOwner) {
        vipAnimator?.cancel()
        countDownTimer?.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        vipAnimator?.cancel()
        countDownTimer?.cancel()
        owner.lifecycle.removeObserver(this)
    }

    fun refreshVipState() {
        // Cancelling first keeps repeated calls, including the timer's own onFinish, from leaving
        // two timers or animations running.
        vipAnimator?.cancel()
        countDownTimer?.cancel()
        if (UserCenter.isVip()) {
            ivVip.setImageResource(R.drawable.vip_not_opened2)
            tvRemainNoAdDuration.visibility = View.GONE
        } else if (AdController.isRewardBlockExpired()) {
            ivVip.setImageResource(R.drawable.vip_not_opened)
            // Expired block: the icon pulses and no countdown is shown.
            vipAnimator = ivVip.startPulseAnimation()
            tvRemainNoAdDuration.visibility = View.GONE
        } else {
            ivVip.setImageResource(R.drawable.vip_not_opened)
            tvRemainNoAdDuration.visibility = View.VISIBLE
            val remainTime = AdController.getRewardBlockRemaining()
            // The label gets its value now, before the timer's first tick arrives.
            tvRemainNoAdDuration.text = DateUtils.formatDuration(remainTime)
            VipCountDownTimer(remainTime, this).also { countDownTimer = it }.start()
        }
    }
}
