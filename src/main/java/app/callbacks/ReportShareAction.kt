/*
 * Bundles one-argument callbacks built with up to three captured values whose meaning depends on
 * kind. Kind 0 opens a report dialog for a failed post review, kind 1 requests city news through
 * the API passed in as the argument, and any other kind shares a URL to Telegram. Kind 1 returns
 * the API call's result, and the others return Unit.
 */
package app.callbacks

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.chat.NewsApi
import cyrilio.getHostActivity as findActivity
import app.home.NewsViewModel
import app.share.ShareCard
import app.util5.UpEventUtils
import app.util5.showToastRes
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.ui.dialog.ReportPostDialog
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref
import share.ShareHelper
import share.ShareItem

class ReportShareAction(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val item = first as UserReactionAndPostFragment.ReviewItem
                val context = item.binding.root.context!!
                val activity = context.findActivity()
                // Nothing happens unless the view's context resolves to a FragmentActivity, since
                // the dialog needs its fragment manager.
                if (activity != null && activity is FragmentActivity) {
                    UpEventUtils.logEvent("Me_Review_Failed_Click", "From", "Post")
                    val itemContext = item.binding.root.context
                    // The reason text comes from the captured integer code and the post id from
                    // the captured reference; "arg_is_post" set to true is what
                    // DeferredActionSupplier kind 3 reads back.
                    val reason = UserReactionAndPostFragment.ReviewItem.reasonText(itemContext, (second as Ref.IntRef).element)
                    val postId = (third as Ref.ObjectRef<*>).element as String
                    val dialog = ReportPostDialog()
                    val bundle = Bundle()
                    bundle.putString("arg_reason", reason)
                    bundle.putString("arg_post_id", postId)
                    bundle.putBoolean("arg_is_post", true)
                    dialog.arguments = bundle
                    dialog.showDialog(activity.supportFragmentManager)
                }
                Unit
            }
            1 -> {
                val api = arg as NewsApi
                val cityName = (third as NewsViewModel).lastCityName
                // The city comes from the view model's last city name, with 0 as the final request
                // field.
                api.getCityNews(CityNewsReq(first as String, second as String, cityName, 0))
            }
            else -> {
                val shareUrl = arg as String
                val activity = first as ShareAppActivity
                val shareTarget = (second as ShareCard).shareDescription(activity, ShareItem.ITEM_IMAGE_TELEGRAM)
                // A false result from the share helper shows a toast asking the user to install
                // the app.
                if (!ShareHelper.shareToTelegram(activity, shareTarget, shareUrl, third as Uri?)) {
                    showToastRes(R.string.App_Share_install)
                }
                Unit
            }
        }
    }
}
