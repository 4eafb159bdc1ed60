/*
 * A full-screen popup shown from the bottom that presents one news item with up to three of its
 * comments. Tapping the card or the comment button opens that news, or runs a supplied callback
 * instead. The init block inflates the layout, builds the binding and configures the window. It
 * also launches a block on the activity's lifecycle that dismisses the popup. showAsDropDown is
 * the entry point: it refuses while any instance is marked showing, installs the touch
 * interceptor, logs show events, binds the news, tints the status bar and shows the window.
 * Binding also appends the news id and show time to a list persisted in the key-value store.
 */
package app.popup

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.widget.AvatarView
import com.tencent.mmkv.MMKV
import app.news.detail.ShowNewsDialogAction
import app.chat.UserCenter
import ui.binding.PopCommentBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.util5.CrashReporter
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.DeviceUtils.getStatusBarHeight
import app.util5.headerBackgroundRes
import app.util5.launchOnLifecycle
import app.util5.loadNewsCoverImage
import app.util5.setDebouncedClickListener
import app.util5.setStatusBarColor

class MostCommentPop(val activity11: FragmentActivity) : BasePopup(activity = activity11) {

    val binding: PopCommentBinding
    /**
     * This is set when the popup is shown. Together with minInterval it makes showNewsDialog
     * ignore taps that arrive too soon.
     */
    private var lastShowTime = 0L
    var news: News? = null
    /**
     * Milliseconds after showing during which taps are ignored. For example, shown at t=5000 and
     * tapped at t=5600: 600 < 1000, so the tap does nothing.
     */
    private val minInterval: Long = 1000
    private val canShow: Boolean = true
    /**
     * Sent as the "From" value of the MostCommentPop_Show event.
     */
    var source: String = "Page"
    /**
     * When set, this is invoked instead of opening the news detail screen.
     */
    var callback: ShowNewsDialogAction? = null

    override val activity: FragmentActivity
        get() = activity11

    init {
        // The view is inflated without a parent, so its root layout params are not applied. The
        // window's own size is set to MATCH_PARENT below instead.
        val cv = LayoutInflater.from(activity11).inflate(R.layout.layout_most_comment_pop, null, false)

        // Looks up a required child view; the first missing one aborts with its resource name
        fun <T : View> requireView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<T>(cv, id)
                ?: throw NullPointerException("Missing required view with ID: " + cv.resources.getResourceName(id))
        }

        val actionClose = requireView<ShapeableImageView>(R.id.action_close)
        // The result is discarded; the lookup only makes construction fail if the barrier is
        // missing from the layout.
        requireView<Barrier>(R.id.barrier)
        val btnComment = requireView<Button>(R.id.btn_comment)
        val card = requireView<MaterialCardView>(R.id.card)
        val ivComment1 = requireView<AvatarView>(R.id.iv_comment_1)
        val ivComment2 = requireView<AvatarView>(R.id.iv_comment_2)
        val ivComment3 = requireView<AvatarView>(R.id.iv_comment_3)
        val llComment1 = requireView<LinearLayout>(R.id.ll_comment_1)
        val llComment2 = requireView<LinearLayout>(R.id.ll_comment_2)
        val llComment3 = requireView<LinearLayout>(R.id.ll_comment_3)
        val newsContent = requireView<ConstraintLayout>(R.id.news_content)
        val newsImage = requireView<ShapeableImageView>(R.id.news_image)
        val newsImageTop = requireView<ShapeableImageView>(R.id.news_image_top)
        val newsTitle = requireView<TextView>(R.id.news_title)
        // This cast fails if the layout's root stops being a ConstraintLayout.
        val root = cv as ConstraintLayout
        requireView<TextView>(R.id.title)
        val topLine = requireView<View>(R.id.top_line)
        val tvComment1 = requireView<TextView>(R.id.tv_comment_1)
        val tvComment2 = requireView<TextView>(R.id.tv_comment_2)
        val tvComment3 = requireView<TextView>(R.id.tv_comment_3)
        val tvMediaName = requireView<TextView>(R.id.tv_media_name)
        val tvTime = requireView<TextView>(R.id.tv_time)
        // Constructor arguments are positional, so this order has to follow PopCommentBinding's
        // parameter order.
        binding = PopCommentBinding(
            root, actionClose, btnComment, card, ivComment1, ivComment2, ivComment3,
            llComment1, llComment2, llComment3, newsContent, newsImage, newsImageTop,
            newsTitle, topLine, tvComment1, tvComment2, tvComment3, tvMediaName, tvTime
        )

        binding.actionClose.setOnClickListener {
            this.dismiss()
        }


        contentView = binding.root
        // A transparent background lets the layout's own views define everything that is visible
        // over the screen.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable lets the window receive key events such as back. Outside touches do not
        // dismiss it; they are routed by the touch interceptor instead.
        isFocusable = true
        isOutsideTouchable = false
        dismissable = true

        // The block dismisses only if the activity is neither finishing nor destroyed and the
        // window is still showing. Any exception is reported rather than thrown.
        activity11.lifecycleScope.launchOnLifecycle(lifecycle = activity11.lifecycle) {
            kotlin.runCatching {
                if (!activity11.isFinishing && !activity11.isDestroyed && isShowing)
                    dismiss()
            }.onFailure {
                CrashReporter.recordThrowable("dismiss:", it)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance: once true, showAsDropDown on any MostCommentPop returns
         * without showing.
         */
        var showing: Boolean = false

        val sharedList = ArrayList<News>()

        /**
         * Converts a popup-space touch into one shifted down by the status bar height, e.g. y=100
         * with a 72px bar becomes 172. A new event is obtained; the original is unchanged.
         */
        fun offsetTouchEvent(event: MotionEvent): MotionEvent {
            val Y = event.y + getStatusBarHeight(NewsApplication.context())
            val newEvent = MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                event.x,
                Y,
                event.pressure,
                event.size,
                event.metaState,
                event.xPrecision,
                event.yPrecision,
                event.deviceId,
                event.edgeFlags
            )
            return newEvent
        }
    }

    /**
     * Rebuilds the shown-news list from indexed string entries counted by the _array_index key,
     * parsing each entry with Gson. It then sorts the list newest first, appends the new record at
     * the end and writes everything back. Expired entries are not removed here.
     */
    private fun addHasShowMostCommentNews(newsId: Long) {
        val mList = mutableListOf<HasShowMostCommentNews>()
        // Declared outside the try so the raw string that failed to parse can be attached to the
        // crash report.
        var tempValue: String? = ""
        try {
            val size = KvStore.getInt("key_has_show_most_comment_news_list_array_index")
            for (i in 0 until size) {
                tempValue = KvStore.getString("key_has_show_most_comment_news_list$i")
                // Empty or missing entries are skipped rather than treated as errors.
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = app.json.JsonUtil.getGson()
                    mList.add(gson.fromJson(tempValue, object : com.google.gson.reflect.TypeToken<HasShowMostCommentNews>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // Corrupt entries: report them and clear the stored array
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_has_show_most_comment_news_list, tempValue $tempValue, class ${HasShowMostCommentNews::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                // The count is re-read so that every indexed entry, plus the count key itself,
                // gets removed.
                val size = KvStore.getInt("key_has_show_most_comment_news_list" + "_array_index")
                for (i in 0 until size) {
                    mmkv.removeValueForKey("key_has_show_most_comment_news_list$i")
                }
                mmkv.removeValueForKey("key_has_show_most_comment_news_list" + "_array_index")
            } catch (e2: Exception) {
                // A failure during cleanup is swallowed, so the new record is still saved.
                e2.toString()
            }
        }
        val list = mList.toMutableList()
        // Sorts by descending show time. The new record is appended afterwards, so stored times
        // 10, 30, 20 plus a new 40 end up as 30, 20, 10, 40.
        list.sortWith(compareBy {
            -it.showTime
        })
        list.add(HasShowMostCommentNews(newsId, System.currentTimeMillis()))
        KvStore.putList("key_has_show_most_comment_news_list", list)

    }

    /**
     * Does nothing when news is null. Comment rows 1–3 map to indices 0–2, and a row without a
     * comment is hidden. If commentList itself is null, every row keeps whatever visibility it
     * had.
     */
    private fun bindNews() {
        this.news?.let { news ->
            //添加新的记录
            addHasShowMostCommentNews(news.newsId)
           binding.newsTitle.text = news.title

            val timeFormat = news.getPublish(activity)
            // The publish time is prefixed with a middle dot so it reads as a suffix after the
            // media name.
            binding.tvTime.text = ("·".plus(timeFormat))

            binding.tvMediaName.text = (news.mediaName)

            news.commentList?.let { dataList ->
                dataList.getOrNull(0)?.let { c ->
                    binding.llComment1.isVisible = true
                    (binding.ivComment1 as AvatarView).setAvatar(
                        backgroundRes = c.userId.headerBackgroundRes(),
                        headerUrl = c.avatar,
                        textSize = 10f,
                        name = c.userName
                    )
                    binding.tvComment1.text = ( c.content)
                } ?: run {
                    binding.llComment1.isVisible = false
                }
                dataList.getOrNull(1)?.let { c ->
                    binding.llComment2.isVisible = true
                    (binding.ivComment2 as AvatarView).setAvatar(
                        backgroundRes = c.userId.headerBackgroundRes(),
                        headerUrl = c.avatar,
                        textSize = 10f,
                        name = c.userName
                    )
                    binding.tvComment2.text = ( c.content)
                } ?: run {
                    binding.llComment2.isVisible = false
                }
                dataList.getOrNull(2)?.let { c ->
                    binding.llComment3.isVisible = true
                    (binding.ivComment3 as AvatarView).setAvatar(
                        backgroundRes = c.userId.headerBackgroundRes(),
                        headerUrl = c.avatar,
                        textSize = 10f,
                        name = c.userName
                    )
                    binding.tvComment3.text = ( c.content)
                } ?: run {
                    binding.llComment3.isVisible = false
                }
            }

            loadNewsCoverImage(binding.newsImage as ImageView, binding.newsImageTop as ImageView, null, news, null)

            // The card and the button lead to the same action. Each also passes through
            // showNewsDialog's interval and finishing checks.
            binding.newsContent.setDebouncedClickListener {
                showNewsDialog(news)
            }
            binding.btnComment.setDebouncedClickListener {
                showNewsDialog(news)
            }
        }
    }

    /**
     * Returns early within minInterval of showing or while the activity is finishing. Otherwise it
     * stamps the close time, then either runs the callback or opens the news detail with source
     * "HotNewsDialog". Exceptions are printed, not rethrown, and the popup itself is not dismissed
     * here.
     */
    fun showNewsDialog(news: News) {
        if (System.currentTimeMillis() - lastShowTime < minInterval) {
            return
        }
        if (activity.isFinishing)
            return

        // The timestamp is taken when this coroutine runs on the main dispatcher, not at the
        // moment of the call.
        MainScope().launch {
            AppPreferences.LAST_DIALOG_POP_CLOSE_TIME = System.currentTimeMillis()
        }
        try {
            val callback = this.callback
            if (callback != null) {
                callback.invoke()
            } else {
                NewsDetailNavigator.openNews(
                    activity = activity,
                    news = news,
                    upEventFrom = "HotNewsDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showAsDropDown(anchor: View?) {
        if (showing || isShowing) {
            return
        }
        anchor ?: return
        runCatching {
            // The interceptor is installed before the show conditions are checked, so it is set
            // even when nothing is shown.
            setTouchInterceptor(MostCommentPopTouchInterceptor(this, anchor))
            if (canShow && news != null && !activity11.isFinishing && !activity11.isDestroyed && !isShowing) {
                // The flag is set before binding and showing, so a reentrant call is already
                // rejected at that point.
                showing = true
                UpEventUtils.instance.logEventWithPair(
                    "MostCommentPop_Show",
                    "From",
                    source
                )
                news?.let {
                    RecommendModuleActionEvent.onEvent("foryou", "HotNews_Dialog", "show", it)
                }

                lastShowTime = System.currentTimeMillis()
                bindNews()
                // Darkens the status bar while the popup covers the screen.
                activity11.setStatusBarColor(androidx.core.content.ContextCompat.getColor(activity11, UiR.color.translucent20))
                // The window fills the screen, so zero offsets with BOTTOM gravity place the
                // content via its layout.
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
            }
        }.onFailure {
            it.printStackTrace()
        }

    }

}
