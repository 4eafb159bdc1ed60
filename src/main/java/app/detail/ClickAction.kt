/*
 * Turns a click into an action chosen by kind. Kind 0 opens the person detail screen for a list
 * item. Any other kind sends the share text by email from the share screen. The constructor
 * arguments are untyped and are cast only inside the chosen branch, so the caller must pass the
 * types that branch expects or invoke throws ClassCastException.
 */
package app.detail

import android.content.Intent
import app.util5.sendEmail
import app.util5.showToastRes
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.PersonInfoDetail
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref
import share.ShareHelper
import ui.binding.ItemMissingPersonBinding as CoverTitleBinding

/**
 * For kind 0, source is the item model, holder is the row binding and payload is the person; for
 * other kinds, source is the share activity and holder and payload are refs to the title and share
 * text.
 */
class ClickAction(private val source: Any, private val holder: Any, private val payload: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val personId = payload as PersonInfoDetail
                // Both branches differ only in the flag: isCriminal true sends
                // key_intent_is_miss_person_detail as false, otherwise true; the person id is
                // passed the same way in each.
                if ((source as NewsModel.PersonDetail).isCriminal) {
                    // The context comes from the row binding's root view, so the detail screen is
                    // started from whatever context hosts that row.
                    val context = (holder as CoverTitleBinding).root.context
                    val personId2 = personId.id
                    val intent = Intent(context, PersonDetailActivity::class.java)
                    intent.putExtra("key_intent_is_miss_person_detail", false)
                    intent.putExtra("key_intent_person_id", personId2)
                    context.startActivity(intent)
                } else {
                    val context2 = (holder as CoverTitleBinding).root.context
                    val personId3 = personId.id
                    val intent2 = Intent(context2, PersonDetailActivity::class.java)
                    intent2.putExtra("key_intent_is_miss_person_detail", true)
                    intent2.putExtra("key_intent_person_id", personId3)
                    context2.startActivity(intent2)
                }
            }
            else -> {
                // The click argument must be a String; it is appended to the share text or handed
                // to ShareHelper, and a null or non-String value throws here.
                val pkg = arg as String
                val activity = source as ShareAppActivity
                val realTitle = holder as Ref.ObjectRef<String>
                val shareTitle = (payload as Ref.ObjectRef<String>).element
                // A null or empty share text falls back to text built by ShareHelper from the
                // title; otherwise the text is shareTitle, a newline, then pkg, e.g. "Hi" and "x"
                // give "Hi\nx".
                if (shareTitle == null || shareTitle.length == 0) {
                    val buildShareText = ShareHelper.buildShareText(activity, realTitle.element!!, pkg)
                    // The subject wraps the title in U+3010 and U+3011 brackets; a null title
                    // throws through the !! before any email is attempted.
                    if (!sendEmail(activity, "\u3010" + realTitle.element!! + "\u3011", buildShareText, null)) {
                        // sendEmail returning false leads to the R.string.App_Share_install toast,
                        // and no share flags are set.
                        showToastRes(R.string.App_Share_install)
                    } else {
                        // On success both flags are set, so the activity can grant the share bonus
                        // once it returns to the foreground.
                        ActivityLifecycleListener.adLaunch = true
                        activity.pendingShareBonus = true
                    }
                } else {
                    val shareText = shareTitle + '\n' + pkg
                    val args = "\u3010" + realTitle.element!! + "\u3011"
                    if (!sendEmail(activity, args, shareText, null)) {
                        showToastRes(R.string.App_Share_install)
                    } else {
                        ActivityLifecycleListener.adLaunch = true
                        activity.pendingShareBonus = true
                    }
                }
            }
        }
    }
}
