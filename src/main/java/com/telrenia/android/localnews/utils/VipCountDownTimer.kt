/*
 * Counts down the remaining ad-free time in one-second ticks, writing it into the helper's label,
 * and calls helper.refreshVipState when time runs out.
 */
package com.telrenia.android.localnews.utils

import android.os.CountDownTimer
import app.util5.DateUtils

class VipCountDownTimer(
    initialTime: Long,
    val helper: VipInteractionHelper,
) : CountDownTimer(initialTime, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val formatDuration = DateUtils.formatDuration(millisUntilFinished)
        helper.tvRemainNoAdDuration.text = formatDuration
    }

    override fun onFinish() {
        helper.refreshVipState()
    }
}
