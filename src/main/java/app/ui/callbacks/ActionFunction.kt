/*
 * Implements one Function1 whose integer kind selects one of several unrelated handlers: list and
 * notice clicks, a share to a messaging app, a city report, a video error report, a chat pause and
 * a comment-load failure. The two constructor values carry the state the chosen branch needs, and
 * invoke's argument carries the runtime input, such as a View, a share URL, an API object or a
 * Throwable. Each branch casts these values back to concrete types, so the kind must match the
 * values passed in or invoke throws ClassCastException. Every branch except kind 7 returns Unit.
 */
package app.ui.callbacks

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import app.chat2.ChatPauseCoroutine
import app.comment2.CommentListViewModel
import app.news.adapter.CityListAdapter
import app.news.adapter.NoticeAdapter
import app.share.ShareCard
import app.util5.UpEventUtils
import app.util5.showToastRes
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.notice.NoticeViewHolder
import playlist.PlaylistCallbackHolder
import kotlin.Triple
import share.ShareHelper
import share.ShareItem
import app.coroutine.CoroutineLauncher as Launcher
import ui.binding.ImageEditListBinding
import ui.binding.VipNoticeSettingsBinding

// Runs one of several callbacks with [first] and [second], chosen by [kind].
class ActionFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * The casts are unchecked per branch, and the else branch catches every kind outside 0 to 8,
     * treating the argument as a Throwable.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // This branch forwards the holder's position and text to the popup's listener and then
            // dismisses the popup, but only when text is non-null; with null text the popup stays
            // open and nothing is reported.
            0 -> {
                val view: View = p1 as View
                val holder = first as ListPop.ListItemViewHolder
                val item = holder.text
                if (item != null) {
                    val listPop = second as ListPop
                    listPop.listener.invoke(holder.position, item)
                    listPop.dismiss()
                }
            }

            1 -> {
                val view: View = p1 as View
                // A null subject is ignored, so the PostActivity receives only real subjects.
                val subject = (first as PostActivity.SubjectViewHolder).subject
                if (subject != null) {
                    (second as PostActivity).addSelectedSubject(subject)
                }
            }

            // handleNotice runs on the holder before onItemClick receives the view, the notice and
            // the OPEN menu action.
            2 -> {
                val view: View = p1 as View
                val notice = second as Notice
                val noticeHolder = first as NoticeViewHolder
                noticeHolder.handleNotice(notice)
                val noticeMenuAction = NoticeAdapter.NoticeMenuAction.OPEN
                noticeHolder.onItemClick.invoke(view, notice, noticeMenuAction)
            }

            3 -> {
                val view: View = p1 as View
                // The switch is turned off first; the settings update runs only when the activity
                // has a user, so with a null user only the switch changes.
                val switchView = (first as VipNoticeSettingsBinding).switch3
                switchView.isChecked = false
                (second as NewsNotificationSettingsActivity).user?.let { NewsNotificationSettingsActivity.updateNoticeSettings(it) }
            }

            4 -> {
                // Here the argument is the share URL. The text goes into both EXTRA_TEXT and
                // sms_body, so apps that read either key see the same message.
                val shareUrl: String = p1 as String
                val activity = first as ShareAppActivity
                val shareCard = second as ShareCard
                val newsTitle = shareCard.shareDescription(activity, ShareItem.ITEM_TEXT_MESSAGE)
                try {
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val shareText = ShareHelper.buildShareText(activity, newsTitle, shareUrl)
                    intent.putExtra("android.intent.extra.TEXT", shareText)
                    intent.putExtra("sms_body", shareText)
                    // Each resolved activity's class name, not its package name, is matched by
                    // substring against these packages, with case counted. For example, an
                    // activity whose class name starts with com.android.mms is pinned with
                    // setClassName. If nothing matches, the intent stays implicit and the system
                    // chooses the handler.
                    val smsPackages = arrayOf(
                        "com.samsung.android.messaging", "com.android.mms",
                        "com.google.android.apps.messaging", "com.oneplus.mms", "com.samsung.android.withtalk"
                    )
                    val resolved = activity.packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    // Target the first resolved activity that belongs to a known messaging app.
                    outer@ for (info in resolved) {
                        for (smsPackage in smsPackages) {
                            val name = info.activityInfo.name
                            if (name.contains(smsPackage, false)) {
                                val activityInfo = info.activityInfo
                                intent.setClassName(activityInfo.packageName, activityInfo.name)
                                break@outer
                            }
                        }
                    }
                    // Any throwable from resolving or starting the intent shows the install toast
                    // and returns early, so the two flags below are set only after a successful
                    // startActivity.
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    showToastRes(R.string.App_Share_install)
                    return Unit
                }
                ActivityLifecycleListener.adLaunch = true
                activity.pendingShareBonus = true
            }

            5 -> {
                // The News object goes to onClose before the close event is logged.
                val view: View = p1 as View
                (first as PlaylistCallbackHolder).onClose.invoke(second as News)
                UpEventUtils.logEvent("Playlist_Close_Click")
            }

            6 -> {
                p1 as View
                // The feedback event is logged before validation, so it is recorded even when
                // nothing is submitted.
                UpEventUtils.logEvent("Citynofind_Feedback_Submit_Click")
                val viewHolder = first as CityListAdapter.ReportViewHolder
                // Missing text becomes an empty string. Only the city field is required: with city
                // "Lyon" and empty admin and code, the listener gets ("", "Lyon", "").
                val trim2 = viewHolder.binding.etAdmin.text?.toString()?.trim() ?: ""
                val trim3 = viewHolder.binding.etCity.text?.toString()?.trim() ?: ""
                val trim4 = viewHolder.binding.etCode.text?.toString()?.trim() ?: ""
                if (trim3.length > 0) {
                    (second as CityListAdapter).onSelectListener.onCustomCitySubmitted(
                        trim2, trim3, trim4
                    )
                }
            }

            7 -> {
                // error_code comes from the second value and may be null. The cast to a non-null
                // value map is unchecked, so a null still reaches the API. This is the only branch
                // that returns the API call's result.
                val newsApi: NewsApi = p1 as NewsApi
                val hashMap = HashMap<String, Any?>()
                val news: News = first as News
                hashMap["news_id"] = news.newsId
                hashMap["error_code"] = second as String?
                return newsApi.reportVideoErrorPlay(hashMap as HashMap<String, Any>)
            }

            8 -> {
                val view2: View = p1 as View
                UpEventUtils.logEvent("AIqa_Pop_Pause_Click")
                val target: ChatFragment = first as ChatFragment
                // The ChatPauseCoroutine is launched in the fragment's lifecycleScope, so it is
                // tied to that fragment's lifecycle. It captures the binding and the fragment.
                Launcher.launch(
                    target.lifecycleScope,
                    null,
                    null,
                    { ChatPauseCoroutine(second as ImageEditListBinding, target) },
                    3
                )
            }

            else -> {
                // In the else branch, a failed comment-list load is reported as an empty page.
                // page_no defaults to 1 when absent, and a non-numeric value throws
                // NumberFormatException.
                val error: Throwable = p1 as Throwable
                val params = first as HashMap<*, *>
                val pageNo: String? = params["page_no"] as String?
                val page: Int = if (pageNo != null) Integer.parseInt(pageNo) else 1
                val viewModel = second as CommentListViewModel
                // For page_no "3" observers receive Triple(hasMore, empty list, 3). postValue
                // delivers this later on the main thread, while loading is cleared right away.
                viewModel.resultLiveData.postValue(
                    Triple(viewModel.hasMore, ArrayList<CommentModel>(), page)
                )
                viewModel.loading = false
            }
        }
        return Unit
    }
}
