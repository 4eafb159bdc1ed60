/*
 * A full-screen popup that shows a single recommended news item. The init block inflates and binds
 * the layout, makes the window fill the screen with a transparent background, and starts a
 * lifecycle-bound job that dismisses it. setNews picks the item and reports through a callback
 * whether it has a cover. showAsDropDown first consumes any pending deep link stored in MMKV,
 * which can replace the item, then fills the views, tints the status bar and shows the window at
 * the bottom. PopTouchInterceptor routes touches, and BasePopup's dismiss listener restores the
 * status bar.
 */
package app.popup

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.callbacks.ClickHandler
import app.dao.SwitchFunction1
import app.news.db.NewsRepository
import app.util5.CrashReporter
import app.util5.DeviceUtils
import app.util5.LifecycleScopeHelper
import app.util5.UpEventUtils
import app.util5.loadNewsCoverImage
import app.util5.preloadImage
import app.util5.setDebouncedClickListener
import app.util5.setStatusBarColor
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.tencent.mmkv.MMKV
import ui.home.holder.ActionClickListener
import ui.binding.NewsCardBinding5

class RecommendNewsPop(override val activity: FragmentActivity) : BasePopup(activity) {
    /**
     * The item to display; while it is null, showAsDropDown never opens the window.
     */
    var news: News? = null
    /**
     * Sent as the From value of the show event; setNews replaces it, and it becomes "DeepLink"
     * when a stored deep link supplies the item.
     */
    var fromSource = "NewsDetail"
    /**
     * Wall-clock milliseconds recorded each time the popup is shown.
     */
    var showTime = 0L
    /**
     * Assigned once in init; bindViews throws rather than return null, so after construction this
     * always holds a binding.
     */
    val views: NewsCardBinding5?
    val deepLinkEnabled = true
    val delayMillis = 1000L

    class Empty

    init {
        val binding = bindViews(LayoutInflater.from(activity).inflate(R.layout.layout_recommend_news_pop, null, false))
        views = binding
        binding.actionClose.setOnClickListener(com.applovin.impl.FeedClickListener(this, 4))
        binding.actionCloseBig.setOnClickListener(ActionClickListener(binding, 1))
        val root = binding.root
        setContentView(root)
        setBackgroundDrawable(ColorDrawable(0))
        setAnimationStyle(R.style.popwin_anim_style)
        // -1 is MATCH_PARENT for both width and height, so the window covers the whole screen.
        setWidth(-1)
        setHeight(-1)
        setFocusable(true)
        setOutsideTouchable(false)
        dismissable = true
        val scope = activity.lifecycleScope
        val lifecycle = activity.lifecycle
        // The block dismisses only while the activity is alive and the popup is showing; any error
        // is reported rather than thrown.
        LifecycleScopeHelper.launchWithLifecycle(scope, lifecycle) {
            try {
                if (!activity.isFinishing && !activity.isDestroyed && this@RecommendNewsPop.isShowing) {
                    this@RecommendNewsPop.dismiss()
                }
            } catch (e: Throwable) {
                CrashReporter.recordThrowable("dismiss:", e)
            }
        }
    }

    /**
     * Looks up each required child in a fixed order. id always holds the last id tried, so on
     * failure the message names the first missing view. For example, if news_image is absent, the
     * message ends with the resource name of news_image. The title view must exist but is not
     * kept, and the root is cast to ConstraintLayout.
     */
    private fun bindViews(view: View): NewsCardBinding5 {
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (actionClose != null) {
            id = R.id.action_close_big
            val actionCloseBig = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (actionCloseBig != null) {
                id = R.id.card
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                if (card != null) {
                    id = R.id.img_video_flg
                    val videoFlag = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (videoFlag != null) {
                        id = R.id.news_content
                        val newsContent = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                        if (newsContent != null) {
                            id = R.id.news_image
                            val newsImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                            if (newsImage != null) {
                                id = R.id.news_image_top
                                val newsImageTop = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                                if (newsImageTop != null) {
                                    id = R.id.news_title
                                    val newsTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (newsTitle != null) {
                                        val rootLayout = view as ConstraintLayout
                                        id = R.id.title
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            id = R.id.tv_media_name
                                            val textView1 = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (textView1 != null) {
                                                id = R.id.tv_time
                                                val textView2 = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (textView2 != null) {
                                                    return NewsCardBinding5(rootLayout, actionClose, actionCloseBig, card, videoFlag, newsContent, newsImage, newsImageTop, newsTitle, textView1, textView2)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("Missing required view with ID: ")
        stringBuilder.append(view.resources.getResourceName(id))
        throw NullPointerException(stringBuilder.toString())
    }

    /**
     * Does nothing until both the binding and the news item exist. textView2 receives the publish
     * text and textView1 the media name.
     */
    fun bindNews() {
        val binding = views ?: return
        val current = news ?: return
        binding.newsTitle.setText(current.title)
        val publish = current.getPublish(activity)
        binding.textView2.setText(publish)
        binding.textView1.setText(current.mediaName)
        val icon = binding.videoFlag
        loadNewsCoverImage(binding.newsImage, binding.newsImageTop, icon, current, null)
        val panel = binding.newsContent
        panel.setDebouncedClickListener(ClickHandler(11, this, current))
    }

    /**
     * A null item or one with newsId 0 is not stored, but the callback still receives true. An
     * item with the same id as the current one returns without calling the callback. Otherwise the
     * item is stored, and the callback receives true after the cover preload starts, or false if
     * the cover is empty. For example, calling setNews twice with id 5 invokes the callback only
     * once.
     */
    fun setNews(newsItem: News?, from: String, callback: SwitchFunction1?) {
        if (newsItem != null && newsItem.newsId != 0L) {
            if (news != null && newsItem.newsId == news!!.newsId) {
                return
            }
            news = newsItem
            fromSource = from
            if (TextUtils.isEmpty(newsItem.getCover())) {
                callback?.invoke(false)
            } else {
                preloadImage(newsItem.getCover())
                callback?.invoke(true)
            }
            newsItem.toString()
            return
        }
        callback?.invoke(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showAsDropDown(view: View?) {
        val activity = this.activity
        // Already showing, or no anchor to attach to, means there is nothing to do.
        if (this.isShowing || view == null) return
        try {
            this.setTouchInterceptor(PopTouchInterceptor(this, view))
            if (this.deepLinkEnabled) {
                val stored: Any? = try {
                    // A missing stored value leaves the empty string, and any read or parse error
                    // makes the stored deep link null.
                    var json = ""
                    try {
                        val value = MMKV.defaultMMKV().decodeString("deeplink_event_key")
                        if (value != null) {
                            json = value
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    app.json.JsonUtil.get().fromJson(json, LoadDeepLink::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                val link = stored as LoadDeepLink?
                link?.news.toString()
                try {
                    // The key is removed right after reading, so a stored deep link is used at
                    // most once.
                    MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                } catch (e: Exception) {
                    e.toString()
                }
                val deepLinkNews = link?.news
                if (deepLinkNews != null) {
                    // Goes through setNews, so a deep link to the item already set is ignored and
                    // fromSource stays as it was.
                    this.setNews(deepLinkNews, "DeepLink", null)
                }
                try {
                    // This flag is written on every call, whether or not the popup ends up
                    // showing.
                    MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
                } catch (e: Exception) {
                    e.toString()
                }
                // The activity state and isShowing are checked again after the MMKV work, right
                // before showing.
                if (this.news != null && !activity.isFinishing && !activity.isDestroyed && !this.isShowing) {
                    UpEventUtils.instance.logEventWithPair("HotNews_Dialog_Show", "From", this.fromSource)
                    val current = this.news
                    if (current != null) {
                        RecommendModuleActionEvent.Companion.onEvent("foryou", "HotNews_Dialog", "show", current)
                    }
                    this.showTime = System.currentTimeMillis()
                    this.bindNews()
                    // The dim tint is applied before showAtLocation, so BasePopup saves c1 rather
                    // than this tint, and dismissal restores c1.
                    setStatusBarColor(activity, androidx.core.content.ContextCompat.getColor(activity, com.telrenia.android.localnews.ui.R.color.translucent20))
                    FirebaseCrashlytics.getInstance().log("I: RecommendNewsPop showAtLocation")
                    // Goes through BasePopup's final showAtLocation, which repeats the activity
                    // checks and reports its own errors.
                    this.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                }
            }
        } catch (e: Throwable) {
            // Errors in this method are only printed, not sent to CrashReporter.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Created when the class first loads, using the application instance.
         */
        val newsDb: NewsDb = NewsDb.getDatabase(NewsApplication.Utils.getInstance())
        val settings: NewsRepository = NewsRepository.instance
        val recentNews = ArrayList<News>()
        val mutex: kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()

        /**
         * Returns a new single-pointer event with y moved down by the status bar height, leaving
         * the original unchanged. For example, y = 100 with a 24 px status bar becomes 124. The
         * other fields are copied as they are.
         */
        fun offsetEvent(motionEvent: MotionEvent): MotionEvent {
            val y = motionEvent.y + DeviceUtils.getStatusBarHeight(NewsApplication.Utils.getInstance())
            return MotionEvent.obtain(motionEvent.downTime, motionEvent.eventTime, motionEvent.action, motionEvent.x, y, motionEvent.pressure, motionEvent.size, motionEvent.metaState, motionEvent.xPrecision, motionEvent.yPrecision, motionEvent.deviceId, motionEvent.edgeFlags)
        }
    }
}
