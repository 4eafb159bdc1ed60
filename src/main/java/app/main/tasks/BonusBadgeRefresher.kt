/*
 * Decides whether the Bonus badge shows. It compares the corrected current time with the stored
 * last-click date and reads an exchange-threshold flag, both from MMKV, then sets visibility on
 * the main thread.
 */
package app.main.tasks

import com.google.android.material.badge.BadgeDrawable
import com.telrenia.analysis.DateSyncInterceptor
import com.tencent.mmkv.MMKV
import app.util5.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bonus 角标刷新逻辑：角标日期不是今天，或兑换门槛红点处于激活状态时显示角标。
 */
internal class BonusBadgeRefresher(private val badge: BadgeDrawable) {

    suspend fun refresh() {
        val correctedTime = DateSyncInterceptor.getCorrectedTime()
        val lastClickTime = try {
            MMKV.defaultMMKV().decodeLong("key_bonus_badge_date")
        } catch (e: Exception) {
            e.toString()
            0L
        }

        // A stored value of 0 or less, from no click or a failed read, counts as a different day,
        // so the badge shows.
        val isSameDay =
            if (lastClickTime <= 0L) false else DateUtils.isSameDay(
                correctedTime,
                lastClickTime
            )
        val hasExchangeThresholdDot = try {
            MMKV.defaultMMKV().decodeBool("key_exchange_threshold_red_dot_active", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        val shouldShowBadge = !isSameDay || hasExchangeThresholdDot

        // Visibility is set on Dispatchers.Main because refresh can be called from a background
        // dispatcher.
        withContext(Dispatchers.Main) {
            badge.isVisible = shouldShowBadge
        }
    }
}
