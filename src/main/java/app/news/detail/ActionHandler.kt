/*
 * Dispatches UI clicks and callbacks from several screens through one function object. The integer
 * kind picks a branch, and that branch casts owner and payload from the constructor to the types
 * it expects. Every invoke casts its argument, owner and payload without checks, so a mismatched
 * combination throws ClassCastException. Branch 4 is the only one that returns a value, the result
 * of an election news search; every other branch ends in Unit. The else branch also handles any
 * kind above 10 or below 0.
 */
package app.news.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.FacebookDialogBase
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity.CategoryNewsViewHolder
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.NewsTimeLineContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsTimeLineContentFragment.InflateStubCoroutine
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import app.callbacks.DispatchFunction
import app.chat.NewsApi
import app.comment.SectionViewHolder
import app.election.ElectionPostViewModel
import app.loadmore.ClickEventType
import app.maps.eventnews.CrimeMapLookups
import app.news.detail2.ReactionViewHolder
import app.popup.ArticleSourceType
import app.popup.NewsMenuHelper
import app.share.ShareCard
import ads.dispatch.MultiAdapter
import app.util5.ToastUtil
import app.util5.UpEventUtils
import cyrilio.ActivityUtils
import news.holder.ZalneLixViewHolder
import share.FacebookShareHolder
import share.ShareHelper
import share.ShareItem
import ui.binding.IconGridBinding
import ui.binding.NewsActionBarBinding
import ui.binding.NewsDetailBinding3
import com.facebook.share.widget.MessageDialog
import com.facebook.share.internal.ShareInternalUtility
import app.linkshare.LinkShareCallback
import ui.binding.ActivityPostBinding
import app.coroutine.CoroutineLauncher

// Runs one of several click and callback actions, chosen by [kind], on [owner] and [payload].
class ActionHandler(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val view = arg as View
                val owner = owner as NewsDetailActivity
                // The new menu is stored on the activity before it is used below. The menu's item
                // clicks are routed to DispatchFunction(owner, 5).
                owner.menuPopup = NewsMenuHelper.showNewsMenu(
                    owner.news,
                    owner,
                    ArticleSourceType.DETAIL,
                    (payload as IconGridBinding).iconThree,
                    DispatchFunction(owner, 5),
                )
                val menuHelper = owner.menuPopup
                // The favorite item shows as checked only when favorState holds exactly 1; any
                // other value, including null, shows it unchecked.
                menuHelper?.updateFavorItem(owner.viewModel.favorState.value == 1)
                // Showing a popup window on a finishing or destroyed activity can fail with a
                // window token error. So the menu is always built, but it is shown only while the
                // activity is alive.
                if (!owner.isFinishing && !owner.isDestroyed) {
                    owner.menuPopup?.showPop(payload.iconThree)
                }
            }
            1 -> {
                val view = arg as View
                val textView = payload as TextView
                // A null activity makes the click do nothing.
                val activity = owner as NewsLinkActivity?
                if (activity != null) {
                    // Clipboard failures are caught and printed, so the success toast appears only
                    // when setPrimaryClip returned normally.
                    try {
                        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                        // The clip label is the activity's toString text, and the copied content
                        // is the TextView text at click time.
                        val clip = ClipData.newPlainText(activity.toString(), textView.text.toString())
                        clipboard.setPrimaryClip(clip)
                        ToastUtil.showToast(activity.getString(R.string.App_Copyed))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                // This is an error callback. The Throwable argument is only type-checked, and
                // whatever the error, stub inflation of the timeline fragment is relaunched on the
                // activity's lifecycle scope, so it is cancelled when that scope ends.
                arg as Throwable
                CoroutineLauncher.launch(
                    (owner as FragmentActivity).lifecycleScope,
                    block = InflateStubCoroutine(payload as NewsTimeLineContentFragment, null),
                )
            }
            3 -> {
                arg as View
                val holder = owner as ZalneLixViewHolder
                // If the holder's context does not resolve to a FragmentActivity, the click is
                // dropped before any event is logged.
                val baseActivity = ActivityUtils.findActivity(holder.context) as? FragmentActivity
                    ?: return Unit
                UpEventUtils.instance.logSimpleEvent("App_TrendingEvent_Click")
                // The holder refreshes its binding position before the news is opened with the
                // "ZalneLix" source tag.
                holder.updateBindingPosition()
                NewsDetailNavigator.openNews(
                    baseActivity,
                    payload as ZalneLixNews,
                    "ZalneLix",
                )
            }
            4 -> {
                val api = arg as NewsApi
                // The query map always carries the view model's next token and refresh_mode 1.
                // support_part is added only for a non-null payload, so a null payload gives just
                // token and refresh_mode.
                val payloadMap = HashMap<String, Any>()
                payloadMap["token"] = (owner as ElectionPostViewModel).nextToken
                val supportPart = payload as String?
                if (supportPart != null) {
                    payloadMap["support_part"] = supportPart
                }
                payloadMap["refresh_mode"] = 1
                // Returns the search call's result to the caller; every other branch returns Unit.
                return api.searchElectionNews(payloadMap)
            }
            5 -> {
                // Forwards the click to the holder's listener with the bound Comment and the
                // CLICK_COMMENT event type.
                val view = arg as View
                (owner as SectionViewHolder).onClickLister.invoke(view, payload as Comment, ClickEventType.CLICK_COMMENT)
            }
            6 -> {
                // Same forwarding as kind 5, but the payload is the origin link string and the
                // event type is DETAIL_CLICK_ORIGIN_LINK.
                val view = arg as View
                (owner as ReactionViewHolder).onClickLister.invoke(view, payload as String, ClickEventType.DETAIL_CLICK_ORIGIN_LINK)
            }
            7 -> {
                val view = arg as View
                val activity = owner as PostActivity
                UpEventUtils.instance.logEventWithPair(
                    "Post_Location_Click",
                    "from",
                    activity.loginSource.from,
                )
                val editText = (payload as ActivityPostBinding).etContent
                val imm = activity.getSystemService("input_method") as InputMethodManager
                // The keyboard is hidden using the content field's window token before the city
                // picker launcher starts with input 5.
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                activity.cityLauncher.launch(5, null)
            }
            8 -> {
                val shareUrl = arg as String
                val activity = owner as ShareAppActivity
                val sendIntent = Intent()
                // This generic SEND intent is only used to list the apps that can receive a share;
                // it is never started.
                sendIntent.setAction("android.intent.action.SEND")
                sendIntent.setType("*/*")
                sendIntent.putExtra("android.intent.extra.TITLE", activity.getString(R.string.App_Name))
                sendIntent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.App_Name))
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val packageManager = activity.getPackageManager()
                val resolvedList = packageManager.queryIntentActivities(sendIntent, 0)
                var messengerApp: ResolveInfo? = null
                val iterator = resolvedList.iterator()
                while (iterator.hasNext()) {
                    val resInfo = iterator.next()
                    // The first resolved activity whose package name starts with this prefix is
                    // picked, case-sensitively. If none matches, the user gets an install toast
                    // and nothing is shared.
                    if (resInfo.activityInfo.packageName.startsWith("com.facebook.orca", false)) {
                        messengerApp = resInfo
                        break
                    }
                }
                if (messengerApp == null) {
                    ToastUtil.showToastRes(R.string.App_Share_install)
                    return Unit
                }
                // Set only when a matching app was found, just before the share dialog opens.
                ActivityLifecycleListener.adLaunch = true
                val payloadCard = payload as ShareCard
                val shareText = payloadCard.shareDescription(activity, ShareItem.ITEM_FACEBOOK_MESSENGER)
                val dialog = MessageDialog(activity)
                // The dialog's request code is registered for static share callbacks, and
                // LinkShareCallback is attached to the shared callback manager in
                // FacebookShareHolder, so the share result reaches that callback.
                val requestCode = dialog.requestCode
                ShareInternalUtility.registerStaticShareCallback(requestCode)
                dialog.registerCallback(FacebookShareHolder.callbackManager, LinkShareCallback())
                // The link content carries the share URL. Its hashtag field carries text built
                // from the card's messenger description plus the URL.
                val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareUrl))
                    .setShareHashtag(
                        ShareHashtag.Builder()
                            .setHashtag(ShareHelper.buildShareText(activity, shareText, shareUrl))
                            .build(),
                    )
                    .build()
                // Automatic mode: the dialog picks whichever share route is available.
                dialog.show(content)
                // Set right after show returns, so it is set regardless of how the share then
                // ends.
                activity.pendingShareBonus = true
            }
            9 -> {
                val view = arg as View
                UpEventUtils.instance.logSimpleEvent("CrimeMap_AccidentPop_SeeMore_Click")
                // The event is logged before the null check, so a click with no bound news is
                // still counted.
                val accident = (owner as CategoryNewsViewHolder).news ?: return Unit
                // A missing or zero label resource falls back to the raw category text. For
                // example, count 3 with no label and category "Theft" gives "3 Theft".
                val categoryLabelRes = CrimeMapLookups.crimeSubtypeLabels[accident.categoryKey] ?: 0
                val categoryText = if (categoryLabelRes == 0) {
                    accident.category
                } else {
                    view.context.getString(categoryLabelRes)
                }
                val countText = "${accident.count} $categoryText"
                val activity = payload as SafetyMapActivity
                // Opens the event list for the activity's city and report type, with the third
                // argument fixed at 1 and an empty string. forCity defaults to 1 when there is no
                // query response.
                EventNewsListActivity.EventNewsListLauncher.start(
                    activity,
                    countText,
                    1,
                    activity.reportType,
                    "",
                    accident.categoryKey,
                    activity.city.iso,
                    activity.city.stateNameAscii,
                    activity.city.cityNameAscii,
                    activity.city.serviceCityId,
                    activity.queryResp?.forCity ?: 1,
                )
            }
            10 -> {
                val view = arg as View
                // Here owner is the source string of the page, logged under "From". The production
                // activity then finishes with result -1, which is Activity.RESULT_OK.
                UpEventUtils.instance.logEventWithPair("SubscribePage_Close_Click", "From", owner as String)
                (payload as ProductionActivity).setResult(-1)
                (payload as ProductionActivity).finish()
            }
            else -> {
                val view = arg as View
                // The activity is found from the context of the action bar binding's root view;
                // with no activity there is no navigation.
                val context = (owner as NewsActionBarBinding).root.context
                val activity = ActivityUtils.findActivity(context)
                if (activity != null) {
                    val newsData = payload as News
                    // A mediaId of 0 means there is no media page, so the click does nothing.
                    if (newsData.mediaId != 0) {
                        MediaHomeActivity.start(activity, newsData.mediaId, true)
                    }
                }
            }
        }
        return Unit
    }
}
