/*
 * Lists news items as media rows that show a publish line, an avatar and a source name. Tapping a
 * row opens the news detail screen with extras marking it as a media-name click.
 * onCreateViewHolder inflates the row and fills the binding by hand, and onBindViewHolder binds
 * from the item at that position. MediaDiffCallback decides how list updates are animated.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.NewsJumpParams
import com.telrenia.android.localnews.ui.news.uiAction2
import com.telrenia.android.localnews.widget.AvatarView
import app.loadmore.ClickEventType
import ui.binding.AvatarTitleBinding
import cyrilio.ActivityUtils
import androidx.viewbinding.ViewBindings
import app.util5.setDebouncedClickListener

class ZalneLixMediaAdapter :
    ListAdapter<News, RecyclerView.ViewHolder>(MediaDiffCallback) {
    /**
     * id is set before each lookup, so when a child is missing, the exception names the first one
     * not found.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hot_event_media, parent, false)
        var id = R.id.publish_time
        val publishTime = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
        if (publishTime != null) {
            id = R.id.source_icon
            val sourceIcon = ViewBindings.findChildViewById<android.view.View>(view, id) as AvatarView?
            if (sourceIcon != null) {
                id = R.id.source_name
                val sourceName = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                if (sourceName != null) {
                    return MediaViewHolder(
                        AvatarTitleBinding(
                            view as ConstraintLayout,
                            publishTime,
                            sourceIcon,
                            sourceName
                        )
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = getItem(position)
        val mediaHolder = holder as MediaViewHolder
        with(mediaHolder.binding) {
            // The title field holds the publish text built by News.getPublish, not the headline.
            titleText.text = media.getPublish(root.context)

            // The avatar and click listener are bound only when the context resolves to a
            // FragmentActivity; otherwise, a recycled row keeps the avatar and listener from its
            // earlier item.
            ActivityUtils.findActivity(root.context)?.let { activity ->
                if (activity is FragmentActivity) {
                    // The avatar receives the name view so that it can fill the source name
                    // itself.
                    avatar.setData(media, activity, nameText)
                    root.setDebouncedClickListener {
                        // The extras mark the audio panel flag, record the click type as a
                        // media-name click and carry the news id alongside the news passed in
                        // NewsJumpParams.
                        activity.uiAction2(
                            NewsJumpParams(
                                media,
                                action = NewsDetailActivity.LEFT_IN_RIGHT_OUT,
                                extraArgs = bundleOf(
                                    NewsDetailActivity.KEY_AUDIO_PANEL_FLAG to true,
                                    NewsDetailActivity.KEY_EXTRA_CLICK_TYPE to ClickEventType.CLICK_TITLE_MEDIA_NAME,
                                    News.KEY_NEWS_ID to media.newsId
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    class MediaViewHolder(val binding: AvatarTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    object MediaDiffCallback : DiffUtil.ItemCallback<News>() {
        /**
         * Identity uses News equality, so whether an edited item counts as the same row depends on
         * how News implements equals.
         */
        override fun areItemsTheSame(oldItem: News, newItem: News): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: News, newItem: News): Boolean {
            // Content comparison is delegated to News.getContentSame, called on the new item with
            // the old one as argument.
            return newItem.getContentSame(oldItem)
        }
    }
}
