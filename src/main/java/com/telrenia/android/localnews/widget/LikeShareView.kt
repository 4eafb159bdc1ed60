/*
 * Shows a news item's source avatar, source name, publish time and a report icon in one strip,
 * with companion helpers that upload like reactions, sync interaction state and open a report
 * dialog. The init block reads the like_style attribute, inflates the layout, binds the four
 * required children by hand and routes debounced clicks on the root and report icon to
 * onClickLister. bindNews supplies the News and fills the text, and only the first click listener
 * given to a view is kept. upLoadNewsLike and updateLikeShare do their work on IO coroutines and
 * post an event on the shared event bus when one exists. Both report-dialog helpers reuse one
 * NewsReportDialogFragment held by the companion, so every view shares that instance.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import callback.ReportCallback
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.core.eventbus.UpLoadNewsLikeSuccess
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import ui.binding.ViewLikeShareBinding
import app.news.db.NewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.runWithRetry
import push2.PushTokenManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.util5.AppScopes
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import app.viewmodel.EventBus
import app.callbacks.ActionDispatcher
import app.viewmodel.SharedViewModels
import java.util.UUID
import androidx.viewbinding.ViewBindings
import android.view.View

class LikeShareView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding: ViewLikeShareBinding

    /**
     * Read from the like_style attribute with a default of 0; only style 0 gets the pressed
     * background on the report icon in dispatchTouchEvent.
     */
    private var likeStyle: Int

    var news: News? = null

    /**
     * Receives the id of the clicked view, either the root or iv_report, so a handler can tell the
     * two apart.
     */
    var onClickLister: ((Int) -> Unit)? = null

    init {
        likeStyle = 0
        val padding = 100.dpToPx()
        // The TypedArray is recycled right after the single read so it can be reused.
        context.obtainStyledAttributes(attrs, R.styleable.LikeShareView).apply {
            likeStyle = getInteger(R.styleable.LikeShareView_like_style, 0)
            recycle()
        }
        // The layout is inflated without attaching and then added, so it becomes a child whose
        // root must be a ConstraintLayout for the binding cast to succeed.
        val view = LayoutInflater.from(context).inflate(R.layout.view_like_share, this, false)
        addView(view)
        // Looks up each child view; a missing one is reported by its resource name
        binding = run bind@{
            // missingId is updated before each lookup, so when a lookup returns null it still
            // holds that view's id for the exception message.
            var missingId = R.id.iv_report
            val ivReport = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
            if (ivReport != null) {
                missingId = R.id.media_icon
                val mediaIcon = ViewBindings.findChildViewById<View>(view, missingId) as AvatarView?
                if (mediaIcon != null) {
                    missingId = R.id.tv_media_name
                    val tvMediaName = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                    if (tvMediaName != null) {
                        missingId = R.id.tv_time
                        val tvTime = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                        if (tvTime != null) {
                            return@bind ViewLikeShareBinding(
                                view as ConstraintLayout,
                                ivReport,
                                mediaIcon,
                                tvMediaName,
                                tvTime
                            )
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding.root.setDebouncedClickListener { onClickLister?.invoke(it.id) }
        binding.ivReport.setDebouncedClickListener {
            onClickLister?.invoke(it.id)
        }
    }

    /**
     * Later calls are ignored while a listener is set; a view bound twice keeps the listener from
     * the first bindNews call.
     */
    fun setClickListener(listener: ((Int) -> Unit)) {
        if (onClickLister == null) {
            onClickLister = listener
        }
    }

    companion object LikeShareHelper {

        @JvmStatic
        fun bindNews(view: LikeShareView, news: News) {
            view.news = news
            // The strip and its report icon show the report dialog for the news bound last.
            view.setClickListener { ActionDispatcher(view, 20)(it) }
            if (news == null) return
            val binding = view.binding ?: return
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.tvTime.text = news.getPublish(view.context)
            binding.mediaIcon.setData(news, additionView = binding.tvMediaName)
        }

        fun upLoadNewsLike(news: News?, oldLikeType: Int) {
            news ?: return
            // Each call launches on a fresh IO scope that nothing here cancels; failures go to
            // AppScopes.handler.
            CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                val params = HashMap<String, Any>().apply {
                    put("obj_type", news.objType)
                    put("news_id", news.newsId)
                    // cancel is 0 when isReAction() is true and 1 otherwise.
                    put("cancel", if (news.isReAction()) 0 else 1)
                    // A new random client_id is made for every upload, so two uploads for the same
                    // news never send the same value.
                    put("client_id", UUID.randomUUID().toString())
                    put("op_type", news.interactionType)
                    // old_type is sent only when it is nonzero, so a call with oldLikeType 0 omits
                    // the key.
                    if (oldLikeType != 0) {
                        put("old_type", oldLikeType)
                    }
                }
                // If the call yields no data or a code that is not ok, the coroutine ends quietly
                // and no success event is posted.
                val ret = ClientHolder.runWithRetry { it.newsLike(params) }
                val response = ret.data
                if (response == null || !response.isCodeOk()) {
                    return@launch
                }
                // Only the HAPPY reaction triggers the favor action and updates the user's favor
                // count from the response.
                if (news.interactionType == DockEmojiEnum.HAPPY.type) {
                    NewsLoadService.autoFavorActionThenCheckCollection(news)
                    (ret.data)?.data?.let { it ->
                        UserCenter.updateFavorCount(it.favorCount)
                    }
                }
                // The event is keyed by its class name; when no event bus is available it is
                // dropped.
                val success = UpLoadNewsLikeSuccess(news.newsId)
                val eventBus = SharedViewModels.getEventBus()
                if (eventBus != null) {
                    val name = UpLoadNewsLikeSuccess::class.java.name
                    eventBus.postEvent(false, name, success)
                }
            }
        }

        fun updateLikeShare(news: News?, fromEnum: LikeShareEventFromEnum, updateUb: Boolean) {
            news ?: return

            // Analytics run only when updateUb is set, the news has a reaction and it is not a
            // short video, and two events with the same label are logged.
            if (updateUb && news.isReAction() && !news.isShortVideo()) {
                UpEventUtils.logEventIfWithinWindow("s_101", ReportPeriod.MONTH, "like")
                UpEventUtils.logEventIfWithinWindow("s_104", ReportPeriod.MONTH, "like")
            }
            CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                // Inside the coroutine these calls run in order, before the LikeShareEvent is
                // posted.
                NewsRepository.instance.syncInteraction(news)

                PushTokenManager.syncPushedNews(news.newsId)
                val event = LikeShareEvent(news, fromEnum)
                val eventBus = SharedViewModels.getEventBus()
                if (eventBus != null) {
                    val name = LikeShareEvent::class.java.name
                    eventBus.postEvent(false, name, event)
                }
            }
        }

        /**
         * 只需要创建一次就行
         */
        val reportDialogFragment = NewsReportDialogFragment()

        /**
         * Because the fragment is shared, opening it for new news dismisses any visible copy,
         * replaces its news and shows it again.
         */
        fun showReportDialog(context: Context?, news: News, from: String) {

            //若单例中包含已打开的showReportDialog，先将其关闭
            if (reportDialogFragment.isVisible) {
                reportDialogFragment.dismissAllowingStateLoss()
            }
            //将当前数据 news 塞入单例中
            reportDialogFragment.news = news

            //重新打开单例reportDialogFragment
            context?.let {
                // With a null context or no fragment manager, the news is still stored on the
                // fragment but nothing is shown.
                val manager = findFragmentManager(it)
                if (manager != null) {
                    // Clearing the callback keeps one set by an earlier
                    // showReportDialogWithListener call from firing for this dialog.
                    reportDialogFragment.setReportCallback(null)
                    reportDialogFragment.showReportDialog(manager, from)
                }
            }
        }

        fun showReportDialogWithListener(
            context: Context?,
            news: News,
            from: String,
            reportCallback: ReportCallback?
        ) {

            //若单例中包含已打开的showReportDialog，先将其关闭
            if (reportDialogFragment.isVisible) {
                reportDialogFragment.dismissAllowingStateLoss()
            }
            //将当前数据 news 塞入单例中
            reportDialogFragment.news = news

            //重新打开单例reportDialogFragment
            context?.let {
                val manager = findFragmentManager(it)
                if (manager != null) {
                    reportDialogFragment.setReportCallback(reportCallback)
                    reportDialogFragment.showReportDialog(manager, from)
                }
            }
        }

        /**
         * Unwraps nested ContextWrapper base contexts; any other context type yields null.
         */
        fun findFragmentManager(context: Context): FragmentManager? {
            var fManager: FragmentManager? = null
            //对不同Context区分处理
            if (context is AppCompatActivity) {
                fManager = context.supportFragmentManager
            } else if (context is ContextWrapper) {
                fManager = findFragmentManager(context.baseContext)
            }
            return fManager
        }
    }

    /**
     * Each read builds a new drawable with a 22dp corner radius and a 1dp stroke, so no two reads
     * return the same instance.
     */
    private val bgDrawable: GradientDrawable
        get() = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, UiR.color.c5))
            cornerRadius = 22.dpToPx()
            setStroke(1.dpToPx().toInt(), ContextCompat.getColor(context, UiR.color.c1))
        }

    /**
     * On ACTION_DOWN, a touch inside ivReport's left/top/right/bottom bounds sets the ripple
     * background before normal dispatch, so the ripple is in place when the child receives the
     * down event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (likeStyle == 0) {
            ev?.let {
                val view = binding.ivReport
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    val rect = Rect(view.left, view.top, view.right, view.bottom)
                    val contain = rect.contains(ev.x.toInt(), ev.y.toInt())
                    if (contain) {
                        view.setBackgroundResource(R.drawable.ripple_c1)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
