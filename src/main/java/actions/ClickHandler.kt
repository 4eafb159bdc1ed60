/*
 * Runs one of fifteen UI, database or network actions through a single Function1 class, choosing
 * the action by the integer kind fixed at construction. The kind is set together with the owner
 * and payload objects, and the argument p1 arrives when the callback is invoked. Each branch casts
 * these three values to the types it expects, so a kind paired with other types fails with a cast
 * error. Most branches end in Unit, but kinds 2 and 8 return the NewsApi call's result.
 * RelateAiNewsAdapter builds kind 0 with a view holder and its news so a row click reaches that
 * holder's listener.
 */
package actions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.chat.NewsApi
import app.comment.CommentViewHolder
import app.dao.FcmPushDao
import app.functions.TriFunction
import app.loadmore.ClickEventType
import app.news.detail2.NewsLastParagraphViewHolder
import app.news.search.SearchViewModel
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.util5.showToastRes
import androidx.sqlite.SQLiteConnection
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import cyrilio.ActivityUtils
import kotlin.jvm.internal.Ref
import ad.control.AdController
import share.ShareHelper
import share.ShareItem
import app.share.ShareCard
import ui.binding.ActivityNewsCommentBinding
import ui.binding.ItemDetailRelateNewsBinding
import ui.binding.SearchBarBinding

/**
 * Shared callback that runs the action selected by [kind] on [owner] and [payload].
 */
@Suppress("UNCHECKED_CAST")
class ClickHandler(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any?
) : Function1<Any?, Any?> {

    /**
     * p1 depends on the kind: a View, SQLiteConnection, NewsApi, NetworkChangeEvent or URL string,
     * and kinds 3, 4, 6, 11, 13, 14 and else ignore it; owner and payload were captured when the
     * handler was built.
     */
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 14, negatives included, falls to the else branch; a null owner or
        // payload in a branch that casts it to a non-null type throws.
        when (kind) {
            0 -> {
                // RelateAiNewsAdapter.AiNewsViewHolder item click
                val view = p1 as View
                UpEventUtils.logSimpleEvent("AI_NewsDetail_Click")
                val holder = owner as RelateAiNewsAdapter.AiNewsViewHolder
                val clickListener = holder.clickListener
                // The CLICK_RELATE_AI_NEWS tag lets the shared listener tell this row's click from
                // other click sources.
                clickListener.invoke(view, payload as News, ClickEventType.CLICK_RELATE_AI_NEWS)
            }
            1 -> {
                // p1 is the open connection the insert runs on; the FcmPush is written through the
                // DAO's insert adapter and Unit is returned.
                val db = p1 as SQLiteConnection
                val dao = owner as FcmPushDao
                dao.insertAdapter.insert(db, payload as FcmPush)
            }
            2 -> {
                val api = p1 as NewsApi
                // owner must be the Long news id and payload an Int; both go into CommonNewsIdReq,
                // and the call's result is handed back instead of Unit.
                return api.collectNews(CommonNewsIdReq(owner as Long, payload as Int))
            }
            3 -> {
                val dialog = owner as DelUserContentDialog
                // Only objType equal to the Post type gets the first title and message pair; every
                // other value gets the second.
                val (titleId, msgId) = if (dialog.objType == ObjTypeEnum.Post.type) {
                    R.string.App_Comment_delete1 to R.string.App_Comment_Suredelete1
                } else {
                    R.string.App_Post_22 to R.string.App_Comment_Suredelete
                }
                // The payload string becomes the dialog's requestKey, and the dialog is shown on
                // the DelUserContentDialog's parent fragment manager.
                val df = CommonTitleBtnDialog.Factory.newInstance(titleId, msgId, requestKey = payload as String)
                df.showDialog(dialog.parentFragmentManager)
            }
            4 -> {
                UpEventUtils.logSimpleEvent("Citynofind_Feedback_Submit_Click")
                val bar = owner as SearchBarBinding
                // Null text becomes "" and spaces are trimmed, so a field holding only spaces
                // counts as empty.
                val input1 = bar.inputOne.text?.toString()?.trim().orEmpty()
                val input2 = bar.inputTwo.text?.toString()?.trim().orEmpty()
                val input3 = bar.inputThree.text?.toString()?.trim().orEmpty()
                // Only the second field is required: with inputs " a ", "", "c" nothing is
                // submitted, the fields keep their text and the dialog stays open; with " a ",
                // "b", "" the listener gets ("a", "b", "").
                if (input2.isNotEmpty()) {
                    val dlg = payload as SearchCityNoFindDialog
                    // With no submitListener set, the fields are still cleared and the dialog
                    // still closes.
                    dlg.submitListener?.invoke(input1, input2, input3)
                    // clear inputs
                    bar.inputOne.setText("")
                    bar.inputTwo.setText("")
                    bar.inputThree.setText("")
                    // dismissAllowingStateLoss does not throw when the fragment's state has
                    // already been saved.
                    dlg.dismissAllowingStateLoss()
                }
            }
            5 -> {
                val view = p1 as View
                val holder = owner as CommentViewHolder
                val onClickListener = holder.onClickLister
                // Works like kind 0, but passes the bound Comment with CLICK_USER.
                onClickListener.invoke(view, payload as Comment, ClickEventType.CLICK_USER)
            }
            6 -> {
                val listener = owner as TriFunction<View, Any?, ClickEventType, Unit>
                // p1 is ignored; the image view from payload is the View argument and 0 is the
                // Any? argument.
                listener.invoke(payload as ShapeableImageView, 0, ClickEventType.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
            }
            7 -> {
                val view = p1 as View
                val holder = owner as NewsLastParagraphViewHolder
                // The listener receives the news held inside the last-paragraph model, not the
                // model itself.
                holder.onClickLister.invoke(view, (payload as ParagraphModel.NewsLastParagraph).news, ClickEventType.CLICK_NEW_LIST_COMMENT)
            }
            8 -> {
                val api = p1 as NewsApi
                val vm = owner as SearchViewModel
                val params: HashMap<String, Any> = hashMapOf()
                // The request map carries the view model's videoToken and the payload keyword; the
                // result of getSearchShorts is returned.
                params["token"] = vm.videoToken
                params["key_word"] = payload as String
                return api.getSearchShorts(params)
            }
            9 -> {
                // Only the first network change with the network available is handled
                val event = p1 as NetworkChangeEvent
                val firstCome = owner as Ref.BooleanRef
                // owner is a shared Ref.BooleanRef, so the flag persists across calls. It stays
                // set while the network is down, so the event that brings it back is the single
                // handled event.
                if (firstCome.element && event.isAvailable) {
                    // Clearing the shared flag first means later events, even with the network up,
                    // skip the tab rebuild.
                    firstCome.element = false
                    val fragment = payload as NewsFragment
                    fragment.tabsInitialized = false
                    fragment.initTabs()
                }
            }
            10 -> {
                val view = p1 as View
                val listener = owner as TriFunction<View, Any?, ClickEventType, Unit>
                // Like kind 6, but it passes the clicked view and the bound News with
                // DETAIL_CLICK_MEDIA_SOURCE.
                listener.invoke(view, payload as News, ClickEventType.DETAIL_CLICK_MEDIA_SOURCE)
            }
            11 -> {
                // Picture slot of PostActivity: open the picker only when it is empty
                val holder = owner as PostActivity.PicViewHolder
                // A slot that already has a uri ignores the click, so no event is logged and no
                // picker opens.
                if (holder.uri == null) {
                    val activity = payload as PostActivity
                    UpEventUtils.logSimpleEvent("Post_AddPicture_Click")
                    // Kind 12 sets this same global flag after a successful share.
                    ActivityLifecycleListener.adLaunch = true
                    PhotoSelectDialog().showDialog(activity.supportFragmentManager)
                }
            }
            12 -> {
                val url = p1 as String
                val item = payload as ShareCard
                val activity = owner as ShareAppActivity
                // The share text is built from the card for the Twitter share item; p1 supplies
                // the URL passed with it.
                val target = item.shareDescription(activity, ShareItem.ITEM_TWITTER)
                // On a false result only the toast is shown. adLaunch and pendingShareBonus are
                // set only when shareToTwitter reports success.
                if (!ShareHelper.shareToTwitter(activity, target, url, null)) {
                    showToastRes(R.string.App_Share_install)
                } else {
                    ActivityLifecycleListener.adLaunch = true
                    activity.pendingShareBonus = true
                }
            }
            13 -> {
                // Clicking the selected tag again clears the selection
                UpEventUtils.logSimpleEvent("TopicTag_Click")
                // A holder without tagInfo returns Unit at once, so selection, adapter and
                // fragment stay unchanged.
                val tag = (owner as TopicFragment.ItemHolder).tagInfo ?: return Unit
                val fragment = payload as TopicFragment
                val selected = fragment.selectedTopicTag
                // Tags are matched by name, not identity. If "news" is selected, clicking "news"
                // clears the selection and clicking "sport" selects "sport"; with nothing
                // selected, the left side is null.
                if (selected?.name == tag.name) {
                    fragment.selectedTopicTag = null
                } else {
                    fragment.selectedTopicTag = tag
                }
                // The whole tag list is redrawn so the old and new selection both refresh, and
                // onReady runs after every change, clears included.
                fragment.tagAdapter.notifyDataSetChanged()
                fragment.onReady()
            }
            14 -> {
                val container = owner as NewsBannerAdContainer
                // With no news bound, nothing happens, and the click event is not logged.
                val news = container.news ?: return Unit
                UpEventUtils.logSimpleEvent("Banner_Suggestions_Click")
                // On a low-memory device with ads enabled, ProductionActivity opens in place of
                // the chat dialog; if no activity is found from the binding's context, nothing
                // opens and mBannerInvokeChatAi is left as it was.
                if (DeviceUtils.isLowMemoryDevice() && !AdController.isAdsDisabled()) {
                    val maybeCtx = (payload as ItemDetailRelateNewsBinding).root.context
                    val act = ActivityUtils.findActivity(maybeCtx)
                    if (act != null) {
                        ProductionActivity.Starter.start(act, "Aiqa", null)
                        container.mBannerInvokeChatAi = true
                    }
                    return Unit
                }
                // Without a fragment manager, the click is logged but no dialog appears.
                val fm = container.fragmentManager ?: return Unit
                val newsId = news.newsId
                val title = news.getShowTitle()
                val finalQ = container.aiQuestion
                val dialog = ChatDialog()
                val bundle = Bundle()
                // ChatDialog gets the news id, the display title, the source "Banner" and the
                // container's aiQuestion as its arguments.
                bundle.putLong("arg_news_id", newsId)
                bundle.putString("arg_news_title", title)
                bundle.putString("arg_from", "Banner")
                bundle.putParcelable("arg_question", finalQ)
                dialog.arguments = bundle
                dialog.showDialog(fm)
            }
            else -> {
                // Expands the comment input of NewsCommentActivity to full height
                val binding = payload as ActivityNewsCommentBinding
                val input = binding.etComment
                // The max and min limits are lifted so they cannot hold the input at its old size.
                input.maxHeight = Int.MAX_VALUE
                input.minHeight = 0
                val inputLayout = binding.clContent
                val layoutParams = inputLayout.layoutParams
                // The container is set to fill its parent and the input's own height to 0, so the
                // parent layout's rules now size the input.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                inputLayout.layoutParams = layoutParams
                val inputParams = input.layoutParams
                inputParams.height = 0
                input.layoutParams = inputParams
                binding.ivBig.visibility = View.GONE
                // The two icons swap, hiding ivBig and showing ivSmall.
                binding.ivSmall.visibility = View.VISIBLE
            }
        }
        // Every branch without its own return ends here with Unit.
        return Unit
    }
}
