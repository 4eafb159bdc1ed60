/*
 * Shows a list of news media, each row with an avatar, a name and a follow button.
 * onCreateViewHolder always builds a MediaViewHolder that carries both handlers, and
 * onBindViewHolder fills it from mediaList and wires the clicks. Callers must call the adapter's
 * notify methods after changing the list.
 */
package app.news.adapter

import app.callbacks.ActionHandler
import app.news.search.ViewEventHandler
import app.util5.headerBackgroundRes
import app.util5.setDebouncedClickListener
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMediaV2

import ui.binding.ItemDiscoveryMediaBinding as AvatarItemBinding

class DiscoveryMediaAdapter(
    val onClickListener: ActionHandler,
    val onFollowListener: ViewEventHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable; the adapter itself never notifies on changes to it.
     */
    val mediaList = ArrayList<NewsMediaV2>()

    inner class MediaViewHolder(
        val binding: AvatarItemBinding,
        val onClickListener: ActionHandler,
        val onFollowListener: ViewEventHandler
    ) : RecyclerView.ViewHolder(binding.root) {

        // Selection drives the button's look, and the label switches between the following and
        // follow strings.
        fun setFollowState(follow: Boolean) {
            binding.tvFollow.isSelected = follow
            binding.tvFollow.text =
                binding.tvFollow.context.getString(if (follow) R.string.App_Following else R.string.App_Common_Follow)
        }
    }


    override fun getItemCount(): Int = mediaList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            val mediaModel = mediaList[position] ?: return
            holder.binding.tvMedia.text = mediaModel.mediaName
            // The icon's background comes from the media id, so the same media always gets the
            // same background.
            holder.binding.ivMediaIcon.setAvatar(
                mediaModel.mediaId.toLong().headerBackgroundRes(),
                mediaModel.iconUrl,
                20f,
                mediaModel.mediaName
            )
            holder.binding.root.setDebouncedClickListener {
                holder.onClickListener.invoke(holder, mediaModel)
            }
            // Only a status of 1 counts as followed; any other value shows the follow label.
            val isFollow = mediaModel.followStatus == 1
            holder.setFollowState(isFollow)
            holder.binding.tvFollow.setDebouncedClickListener {
                // isFollow is captured at bind time, so the handler gets the state shown before
                // the click until the row is bound again.
                holder.onFollowListener.invoke(it, mediaModel, isFollow)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return MediaViewHolder(
            binding,
            onClickListener,
            onFollowListener
        )

    }
}
