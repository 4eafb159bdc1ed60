/*
 * Runs one of several unrelated actions through a single function object: the constructor fixes
 * the selector, a target and an extra argument, and each invoke call supplies one runtime value.
 * Selectors 0 and 1 insert a record on a live database connection through a DAO's insert adapter.
 * Selector 7 builds a news search request from a view model's paging token, and the others respond
 * to clicks, share actions and the comment-posting flow. Each branch casts the objects it uses to
 * the types it expects, so a selector paired with the wrong objects makes the cast throw. Any
 * selector other than 0 to 10 runs the comment-posting branch.
 */
package app.dao

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection

import app.chat.NewsApi

import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.AiSummaryRecord
import com.telrenia.android.localnews.model.InteractionNews
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV

import app.widget2.CommentItemView

import ui.binding.CommentInputBinding
import ui.binding.NewsWebFragmentBinding

import cyrilio.ActivityUtils

import app.news.adapter.NoticeAdapter.NoticeMenuAction
import app.news.adapter.TagItem as UserContentItem

import kotlinx.coroutines.launch

import listeners.SimpleCallback

import app.notice.NoticeViewHolder

import app.share.ShareBean as ShareTextProvider

import app.news.search.SearchViewModel

import share.ShareHelper
import share.ShareItem


import app.loadmore.ClickEventType

import app.util5.AppScopes as DefaultScopes
import app.util5.ToastUtils
import app.util5.UpEventUtils

import news.holder.EventViewHolder as SubjectTagView

// Several small callbacks share this class; [type] selects which one runs.
class ActionHandler(
    val type: Int,
    val target: Any?,
    val arg: Any?
) : (Any?) -> Any? {

    /**
     * Every branch returns Unit except 7, which returns the searchNewsInfo result. Depending on
     * the branch, value is a connection, a clicked View, a NewsApi, a share URL or unused.
     */
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                // value must be the open connection given by the caller; arg is written through
                // target's insertAdapter on that connection.
                val connection = value as SQLiteConnection
                (target as AiSummaryRecordDao).insertAdapter.insert(connection, arg as AiSummaryRecord)
                return Unit
            }
            1 -> {
                // InteractionNewsDaoImpl.saveNews creates this branch inside its write call, with
                // itself as target and the news as arg.
                val connection = value as SQLiteConnection
                (target as InteractionNewsDaoImpl).insertAdapter.insert(connection, arg as InteractionNews)
                return Unit
            }
            2 -> {
                val webFragment = target as NewsContentWebFragment
                val binding = arg as NewsWebFragmentBinding
                // Expansion runs only while the scroll view is collapsed, so a click after
                // expansion does nothing but return Unit.
                if (!binding.scrollView.isExpanded) {
                    UpEventUtils.logSimpleEvent("WebDetail_See_Full")
                    val contentWebView = binding.webView
                    contentWebView.isFullMode = true
                    // The tip and cover are removed once full mode is on.
                    binding.tvActionTip.setVisibility(View.GONE)
                    binding.viewCover.setVisibility(View.GONE)
                    webFragment.isShowFull = true
                    val pageHeight = webFragment.contentHeightPx
                    val expandHeight = contentWebView.expandHeight
                    // expandHeight only grows, and only to a known page height: a page of 3000 px
                    // with expandHeight 1200 sets 3000, while a page height of 0 or 900 leaves
                    // 1200.
                    if (pageHeight > 0 && pageHeight > expandHeight) {
                        contentWebView.expandHeight = pageHeight
                    }
                    val readMoreDetailScrollView = binding.scrollView
                    // The outer scroll offset is saved, the outer view is reset to the top, and
                    // the saved offset is then applied to the web view, so the reading position
                    // moves from the outer scroller into the web view.
                    webFragment.savedScrollY = readMoreDetailScrollView.getScrollY()
                    webFragment.isRestoringScroll = true
                    // Aborting the scroller on both sides of scrollTo(0, 0) stops an ongoing fling
                    // from moving the outer view off the top.
                    readMoreDetailScrollView.scroller.abortAnimation()
                    readMoreDetailScrollView.scrollTo(0, 0)
                    readMoreDetailScrollView.scroller.abortAnimation()
                    contentWebView.scrollTo(0, webFragment.savedScrollY)
                }
                return Unit
            }
            3 -> {
                (target as ShareDialog).onShareItemClicked(arg as ShareItem)
                return Unit
            }
            4 -> {
                // Nothing opens unless the view's context resolves to a FragmentActivity; a null
                // author is passed as an empty string.
                val activity = ActivityUtils.findActivity((target as View).context)
                if (activity != null && activity is FragmentActivity) {
                    val content = arg as PostContent
                    val userId = content.userId
                    val author = content.author ?: ""
                    UserHomePageActivity.Companion.start(activity, author, userId, "Post")
                }
                return Unit
            }
            5 -> {
                val view = value as View
                val subjectView = target as SubjectTagView
                // The click is logged with the holder's event as its source before the tag's
                // subject goes to the holder's listener.
                UpEventUtils.logEvent(
                    "NewsTag_Click",
                    "Type",
                    "Subject",
                    "From",
                    subjectView.event
                )
                val data = (arg as UserContentItem.SubjectTag).subject
                val action = ClickEventType.CLICK_USER_CONTENT_SUBJECT
                subjectView.onClickListener.invoke(view, data, action)
                return Unit
            }
            6 -> {
                val view = value as View
                val onClickListener = (target as CommentItemView).onClickListener
                val action = ClickEventType.COMMENT_MORE
                onClickListener.invoke(view, arg as Comment, action)
                return Unit
            }
            7 -> {
                val api = value as NewsApi
                val viewModel = target as SearchViewModel
                // refresh_mode is 1 when the view model holds a non-empty next token and 0 when
                // that token is null or empty. A first search therefore sends 0, and later pages
                // send 1 along with the token.
                val refreshMode = if (!TextUtils.isEmpty(viewModel.nextToken)) 1 else 0
                val params = HashMap<String, Any?>()
                params.put("token", viewModel.nextToken)
                params.put("keyword", arg as String)
                params.put("refresh_mode", refreshMode)
                return api.searchNewsInfo(params as HashMap<String, Any>)
            }
            8 -> {
                // The holder's subject is looked up by equality in the selected list and removed
                // only if present, where index -1 means absent. The full subject list is redrawn
                // whether or not a removal happened.
                val subjectResp = (target as PostActivity.SubjectViewHolder).subject
                if (subjectResp != null) {
                    val activity = arg as PostActivity
                    val adapter = activity.selectedSubjectAdapter
                    val items = adapter.items
                    val index = items.indexOf(subjectResp)
                    if (index != -1) {
                        items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                    activity.subjectAdapter.notifyDataSetChanged()
                }
                return Unit
            }
            9 -> {
                val view = value as View
                val notice = arg as Notice
                val holder = target as NoticeViewHolder
                // handleNotice runs before the click is reported to the holder's listener with the
                // OPEN action.
                holder.handleNotice(notice)
                val noticeType = NoticeMenuAction.OPEN
                holder.onItemClick.invoke(view, notice, noticeType)
                return Unit
            }
            10 -> {
                val shareUrl = value as String
                val item = ShareItem.ITEM_NEXT_DOOR
                val provider = arg as ShareTextProvider
                val activity = target as ShareAppActivity
                // The share text combines the provider's content for this item with the URL passed
                // in as value, and is sent as plain text.
                val title = provider.getShareContent(activity, item)
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.TEXT", ShareHelper.buildShareText(activity, title, shareUrl))
                val shared = try {
                    // The first resolved activity that ShareHelper accepts for the item is chosen,
                    // or else the first activity from the fallback package. The intent then
                    // targets that class explicitly, and any exception during lookup or launch
                    // counts as not shared.
                    val list = activity.getPackageManager().queryIntentActivities(intent, 65536)
                    var found = false
                    val matched = list.firstOrNull { ShareHelper.isShareTargetSupported(it, ShareItem.ITEM_NEXT_DOOR) }
                    if (matched != null) {
                        intent.setClassName(matched.activityInfo.packageName, matched.activityInfo.name)
                        found = true
                    }
                    if (!found) {
                        // Fall back to any activity of the Nextdoor app
                        val nextDoor = list.firstOrNull { it.activityInfo.packageName == "com.nextdoor" }
                        if (nextDoor != null) {
                            intent.setClassName(nextDoor.activityInfo.packageName, nextDoor.activityInfo.name)
                            found = true
                        }
                    }
                    if (found) {
                        activity.startActivity(intent)
                    }
                    found
                } catch (th: Throwable) {
                    th.printStackTrace()
                    false
                }
                // Failure shows the install prompt; success marks the app as sharing out and sets
                // the activity's pending share bonus flag.
                if (!shared) {
                    ToastUtils.show(R.string.App_Share_install)
                } else {
                    AppGlobals.isSharingOut = true
                    activity.pendingShareBonus = true
                }
                return Unit
            }
            else -> {
                // A failed read of the stored consent counts as not agreed, which leads to the
                // guidelines dialog.
                val agreed = try {
                    MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                val binding = arg as CommentInputBinding
                val activity = target as NewsCommentActivity
                // With consent, the comment is posted in a coroutine on the default scope;
                // otherwise the guidelines dialog is shown, with agree and dismiss callbacks
                // attached before it opens.
                if (agreed) {
                    DefaultScopes.defaultScope.launch { activity.postComment() }
                } else {
                    val dialog = CommunityGuidelinesDialog()
                    dialog.agreeCallback = BindingCallback(binding, 14)
                    dialog.dismissCallback = SimpleCallback(6)
                    val supportFragmentManager = activity.getSupportFragmentManager()
                    dialog.showDialog(supportFragmentManager)
                }
                return Unit
            }
        }
    }
}
