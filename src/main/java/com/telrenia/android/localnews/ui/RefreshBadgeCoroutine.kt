/*
 * Decides whether a navigation badge shows its red dot and applies that on the main thread.
 * refreshBadge switches to a context that combines AppScopes.handler with Dispatchers.Main and
 * runs BadgeStateUpdater.update there. update reads the activity's meBadgeVisible flag and two
 * MMKV click flags.
 */
package com.telrenia.android.localnews.ui

import com.google.android.material.badge.BadgeDrawable
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.AppScopes

class RefreshBadgeCoroutine(
    private val badge: BadgeDrawable,
    private val activity: MainActivity,
    private val tag: Int
) {
    suspend fun refreshBadge() {
        withContext(AppScopes.handler + Dispatchers.Main) {
            BadgeStateUpdater(
                badge,
                activity,
                tag
            ).update()
        }
    }

    class BadgeStateUpdater(
        private val badge: BadgeDrawable,
        private val activity: MainActivity,
        private val tag: Int
    ) {
        fun update() {
            val isMeTabRedDot = activity.meBadgeVisible
            // The dot shows if meBadgeVisible is set, or the preference flag is false, or the
            // language flag is false, or tag is not 0. Example: both flags true with tag 0 hides
            // it; the same flags with tag 1 show it.
            val showRedDot = if (isMeTabRedDot) {
                true
            } else {
                // A failed read counts as not clicked, which makes the dot show.
                val isPreferClick = try {
                    MMKV.defaultMMKV().decodeBool(
                        "preference_red_brade_click",
                        false
                    )
                } catch (e: Exception) {
                    e.toString(); false
                }

                if (isPreferClick) {
                    val isLanguageClick = try {
                        MMKV.defaultMMKV().decodeBool(
                            "languag_red_brade_click",
                            false
                        )
                    } catch (e: Exception) {
                        e.toString(); false
                    }
                    !isLanguageClick || tag != 0
                } else {
                    true
                }
            }
            badge.setVisible(showRedDot)
        }
    }
}
