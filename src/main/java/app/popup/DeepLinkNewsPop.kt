/*
 * Shows a full-screen dimmed popup that presents one news item taken from a deep link. A caller
 * first passes the item to setNews, which also preloads its cover, and then calls showAsDropDown.
 * The first call to showAsDropDown saves the status bar color, dims the status bar and registers a
 * dismiss listener that holds the saved color. The popup is shown centred only while the
 * "deep_link_dialog_show" flag is unset, and showing it sets that flag and clears the stored deep
 * link data. Tapping the content opens the news detail screen and closes the popup shortly after.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.deeplink.DeepLink
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.loadNewsCoverImage
import app.util5.preloadImage
import app.util5.setDebouncedClickListener
import app.util5.setStatusBarColor
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.CoverCardBinding

class DeepLinkNewsPop(private val hostActivity: FragmentActivity) : BasePopup(hostActivity) {
    override val activity: FragmentActivity
        get() = hostActivity

    /**
     * Declared nullable but assigned in init. bindNews still returns early when it is null.
     */
    private val binding: CoverCardBinding?
    var news: News? = null
    /**
     * Set by the first showAsDropDown, so the status bar dimming and the dismiss listener are set
     * up only once.
     */
    var initialized: Boolean = false

    init {
        val root = LayoutInflater.from(hostActivity).inflate(R.layout.layout_deep_link_news_pop, null, false)
        // Looks up a required child of the inflated layout, failing like a generated view binding
        fun <T : View> requireView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val actionClose = requireView<MaterialCardView>(R.id.action_close)
        val actionCloseBig = requireView<FrameLayout>(R.id.action_close_big)
        val actionOpen = requireView<MaterialButton>(R.id.action_open)
        requireView<MaterialCardView>(R.id.card)
        val imgVideoFlg = requireView<AppCompatImageView>(R.id.img_video_flg)
        val newsContent = requireView<ConstraintLayout>(R.id.news_content)
        val newsImage = requireView<ShapeableImageView>(R.id.news_image)
        val newsImageTop = requireView<ShapeableImageView>(R.id.news_image_top)
        val newsTitle = requireView<TextView>(R.id.news_title)
        val title = requireView<TextView>(R.id.title)
        val tvContent = requireView<TextView>(R.id.tv_content)
        binding = CoverCardBinding(
            root as ConstraintLayout, actionClose, actionCloseBig, actionOpen, imgVideoFlg, newsContent,
            newsImage, newsImageTop, newsTitle, title, tvContent
        )
        // Both close controls go through closePop, so they dismiss on the main thread.
        actionCloseBig.setDebouncedClickListener { closePop() }

        actionClose.setDebouncedClickListener { closePop() }
        contentView = root
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // This is the same dim color that showAsDropDown gives the status bar, so the two match.
        val color = Color.parseColor("#99000000")
        setBackgroundDrawable(ColorDrawable(color))
        dismissable = true
    }

    fun clickNews() {
        // Does nothing when no news is set. It logs the click as History or News and opens the
        // detail screen with the news id, the object type and a source tag.
        news?.run {
            if (isHistoryNews()) {
                UpEventUtils.logEventWithSource("App_Deeplink_Merge_Click", "History")
            } else {
                UpEventUtils.logEventWithSource("App_Deeplink_Merge_Click", "News")
            }
            NewsDetailNavigator.startNewsDetail(hostActivity, NewsDetailNavigator.IntentParams().apply {
                newsId = this@run.newsId
                objType = this@run.objType
                upEventFrom = "DeepLinkDialog"
            })
            // The close waits 400 ms on the default scope. closePop then moves the dismiss back to
            // the main thread.
            AppScopes.defaultScope.launch {
                delay(400L)
                closePop()
            }
        }
    }

    fun closePop() {
        // Launches on a new MainScope, which dispatches on the main thread, so callers on
        // background coroutines can close the popup.
        MainScope().launch {
            dismiss()
        }
    }

    private fun bindNews() {
        val binding = binding ?: return
        // Fills the views from the current news and wires the content area and the button to
        // clickNews.
        news?.run {
            val historyNews = isHistoryNews()
            binding.subtitleText.text = if (historyNews) {
                binding.subtitleText.context.getString(R.string.App_TodayInHistory)
            } else {
                binding.subtitleText.context.getString(R.string.App_Notice_Push_News)
            }
            binding.titleText.text = title
            // Falls back to content when description is null or empty.
            val countText = if (TextUtils.isEmpty(description)) content else description
            binding.countText.text = countText
            loadNewsCoverImage(binding.avatarImage, binding.coverImage, binding.moreIcon, this, ViewTypeAction())
            binding.contentLayout.setDebouncedClickListener {
                clickNews()
            }
            binding.followButton.setDebouncedClickListener {
                clickNews()
            }
        }
    }

    fun setNews(news: News?, onLoadCallBack: ((Boolean) -> Unit)) {
        // Null input is ignored without calling the callback. The same newsId as the current news
        // is also ignored without a callback.
        if (news == null) return
        if (this.news != null && news.newsId == this.news?.newsId) {
            return
        }
        this.news = news
        // Reports false when there is no cover. Otherwise it starts a preload and reports true at
        // once, without waiting for the image.
        if (TextUtils.isEmpty(news.getCover())) {
            onLoadCallBack(false)
        } else {
            preloadImage(news.getCover())
            onLoadCallBack(true)
        }
        news.toString()
    }

    override fun showAsDropDown(anchor: View?) {
        if (!initialized) {
            initialized = true
            hostActivity.lifecycleScope.launch {
                val savedColor = Ref.IntRef()
                savedColor.element = hostActivity.window.statusBarColor
                // If the status bar currently has translucent20, c1 is saved instead, so the
                // dismiss listener restores c1 rather than the translucent tint.
                if (savedColor.element == hostActivity.getColor(color.translucent20)) {
                    savedColor.element = hostActivity.getColor(color.c1)
                }
                hostActivity.setStatusBarColor(Color.parseColor("#99000000"))
                // The listener gets the ref holding the saved color that it will restore.
                setOnDismissListener(DeepLinkNewsPopDismissListener(this@DeepLinkNewsPop, savedColor))
            }
        }
        if (!isShowing && anchor != null) {
            try {
                // The flag is set to true just below, so the popup is shown at most once until
                // something clears the flag.
                if (!KvStore.getBoolean("deep_link_dialog_show")) {
                    // With no news, nothing is logged, the flag stays unset and the popup is not
                    // shown.
                    news?.let {
                        if (it.isHistoryNews()) {
                            UpEventUtils.logEventWithSource("App_Deeplink_Merge_Show", "History")
                        } else {
                            UpEventUtils.logEventWithSource("App_Deeplink_Merge_Show", "News")
                        }
                        KvStore.putBoolean("deep_link_dialog_show", true)
                        // Clears the stored deep link, the saved news and the event key, so the
                        // same link is not offered again.
                        DeepLink.DeepLinkHelper.clearDeepLinkData()
                        KvStore.putObject(null, "deep_link_news")
                        KvStore.remove("deeplink_event_key")
                        bindNews()
                        FirebaseCrashlytics.getInstance()
                            .log("I: DeepLinkNewsPop showAtLocation")
                        showAtLocation(anchor, Gravity.CENTER, 0, 0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
