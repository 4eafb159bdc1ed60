/*
 * Turns a list of NewsNotice items into three kinds of RecyclerView rows: a header row with a
 * fixed string, push news rows, and a notification-permission row. getItemViewType maps each
 * item's subtype to an int code. onCreateViewHolder inflates and binds the layout for that code,
 * and onBindViewHolder fills the row by testing the holder's class. The click and image-failure
 * listeners given to the constructor go to every news holder, and the click listener also goes to
 * the notification holder. onViewRecycled clears Glide loads from the two cover views of a
 * recycled news row.
 */
package app.news.adapter

import app.callbacks.UiEventHandler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.news.detail.NewsActionListener
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import news.holder.ItemClickListener
import news.holder.NewsListViewHolder
import app.news.detail2.NotificationSwitchViewHolder
import app.util5.NotificationPermissionHelper
import app.util5.loadNewsCoverImage
import ui.binding.SingleTextBinding2 as ItemLatestRecordBinding
import ui.binding.ItemNotificationBinding
import ui.binding.ItemPushNewsBinding

class PushHistoryAdapter(
    onClickLister: UiEventHandler,
    onFailLoadImage: NewsActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val clickListener = onClickLister
    val loadFailListener = onFailLoadImage
    /**
     * Backing list read by position in every callback; this class sends no change notifications,
     * so edits to it are not announced to the RecyclerView from here.
     */
    val items = ArrayList<NewsNotice>()
    /**
     * The three codes must stay distinct, because onCreateViewHolder matches them in order and
     * sends any unmatched code to the news layout.
     */
    val viewTypeRecord = 0
    val viewTypeNews = 1
    val viewTypeNotification = 2

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any item that is neither LatestRecord nor RecommendNewsNotice gets the news code, so a
     * PushNews at position 3 returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is NewsNotice.LatestRecord -> viewTypeRecord
            items[position] is NewsNotice.RecommendNewsNotice -> viewTypeNotification
            else -> viewTypeNews
        }
    }

    /**
     * Each branch tests the holder's class on its own rather than as an else-if chain.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder) {
            holder.binding.apply {
                // The header row always shows the same string resource; the item's own data is not
                // read.
                text.text = root.context.getString(R.string.App_History_Notice_Record)
            }
        }
        // The PushNews check guards the cast on the next line.
        if (holder is NewsListViewHolder && items[position] is NewsNotice.PushNews) {
            val news = (items[position] as NewsNotice.PushNews).news
            holder.binding.apply {
                // With a cover the small image is shown and loaded; without one it is hidden.
                // llSmallContent is hidden in both cases.
                if (news.hasCover()) {
                    newsImageSmall.visibility = View.VISIBLE
                    llSmallContent.visibility = View.GONE
                    // Load failures are passed to the holder's onFailLoadImage.
                    loadNewsCoverImage(newsImageSmall, newsImageSmallTop, null, news) { v, d, t -> holder.onFailLoadImage(v, d, t) }
                } else {
                    newsImageSmall.visibility = View.GONE
                    llSmallContent.visibility = View.GONE
                }
                tvSmallMedia.text = news.mediaName
                newsTitleSmall.text = news.title
                // Stores the news id on the title view as its tag.
                newsTitleSmall.tag = news.newsId
                holder.bind(news)
                // A new listener is set on each bind, so a recycled row reports the news bound now
                // and not the one it showed before.
                root.setOnClickListener(ItemClickListener(
                    0, news, holder
                ))
            }
        }
        if (holder is NotificationSwitchViewHolder) {
            holder.bindListeners()
            val appEnableAll = NewsApplication.isDebugBuild or NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())
            // The prompt text depends only on whether the app's notifications are enabled, and
            // this is checked again on every bind.
            val allowNotification =  NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())
            if (allowNotification.not()) {
                holder.binding.notificationText.setText(R.string.App_Notificaiton)
            } else {
                holder.binding.notificationText.setText(R.string.App_NotificaionSetting_Content10)
            }
            holder.binding.descText.text = holder.binding.rootLayout.context.getString(R.string.App_Notification_NewTip21)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            viewTypeRecord -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_latest_record, parent, false)
                val tipId = R.id.tip
                // A missing tip view raises a NullPointerException that names the resource.
                val tip = ViewBindings.findChildViewById<TextView>(view, tipId)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(tipId))
                BindingViewHolder(ItemLatestRecordBinding(view as ConstraintLayout, tip))
            }

            viewTypeNotification ->  NotificationSwitchViewHolder(
                binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                { v, d, t -> clickListener.invoke(v, d, t) }
            )

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history_push_news, parent, false)
                // Bind the child views by ID; the first one missing is reported below
                var missingId = R.id.iv_small_comment
                // Each lookup sets missingId before it searches, so when one returns null,
                // missingId holds that ID. For example, if iv_type is absent, the first two
                // lookups succeed and the exception names iv_type.
                run {
                    val ivSmallComment = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = R.id.iv_small_like
                    val ivSmallLike = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = R.id.iv_type
                    val ivType = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = R.id.ll_small_content
                    val llSmallContent = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
                    missingId = R.id.news_image_small
                    val newsImageSmall = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run
                    missingId = R.id.news_image_small_top
                    val newsImageSmallTop = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run
                    missingId = R.id.news_title_small
                    val newsTitleSmall = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.tv_small_comment
                    val tvSmallComment = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.tv_small_content
                    // tv_small_content must exist in the layout even though it is not passed to
                    // the binding.
                    ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.tv_small_like
                    val tvSmallLike = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.tv_small_media
                    val tvSmallMedia = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.view_small
                    val viewSmall = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    val binding = ItemPushNewsBinding(
                        view as ConstraintLayout, ivSmallComment, ivSmallLike, ivType,
                        llSmallContent, newsImageSmall, newsImageSmallTop, newsTitleSmall, tvSmallComment,
                        tvSmallLike, tvSmallMedia, viewSmall
                    )
                    // This return leaves onCreateViewHolder from inside run, so the throw below
                    // runs only after a failed lookup.
                    return NewsListViewHolder(
                        parent.context,
                        binding = binding,
                        clickListener,
                        loadFailListener
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Clearing both image views stops an unfinished load for the old item from landing on the row
     * after it is rebound; any exception is printed and swallowed so recycling still completes.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsListViewHolder) {
            holder.binding.apply {
                try {
                    Glide.with(newsImageSmall).clear(newsImageSmall)
                    Glide.with(newsImageSmallTop).clear(newsImageSmallTop)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
