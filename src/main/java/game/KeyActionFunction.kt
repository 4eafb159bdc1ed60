/*
 * A one-argument callback whose action depends on kind, with target, arg and extra cast to
 * different types for each kind. Kind 0 forwards a key tap to the keyboard's click listener, and
 * any other kind shares a card to Instagram.
 */
package game

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.share.ShareCard
import app.util5.showToastRes
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.widget.game.KeyboardView
import share.ShareHelper
import share.ShareItem

class KeyActionFunction(
    private val target: KeyEvent.Callback,
    private val arg: Any,
    private val extra: Comparable<*>,
    private val kind: Int,
) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            when (kind) {
                0 -> {
                    // Taps on a disabled key are dropped; p1 must be the tapped View and extra the
                    // key string.
                    if ((target as TextView).isEnabled) {
                        (arg as KeyboardView).onKeyClickListener?.invoke(
                            p1 as View,
                            extra as String
                        )
                    }
                }
                else -> {
                    // Here p1 must be a String and extra a Uri. If shareToInstagram returns false
                    // a toast is shown; otherwise adLaunch and the activity's pendingShareBonus
                    // are both set to true.
                    if (!ShareHelper.shareToInstagram((target as ShareAppActivity), (arg as ShareCard).shareDescription(target, ShareItem.ITEM_INSTAGRAM), (p1 as String), (extra as Uri))) showToastRes(R.string.App_Share_install) else { ActivityLifecycleListener.adLaunch = true; target.pendingShareBonus = true }
                }
            }
        }
    }
