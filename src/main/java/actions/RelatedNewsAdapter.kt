/*
 * Shows related news items in a RecyclerView. Callers fill the public items list, and getItemCount
 * and onBindViewHolder read it by position. onCreateViewHolder inflates the row layout and builds
 * its binding by finding three child views by id, failing loudly if any is missing. Each holder
 * gets the adapter's two callbacks. Binding sets the title and loads images with the failure
 * handler, then attaches a debounced ClickAction with action 0, which logs the click and forwards
 * it to onClickLister.
 */
package actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemImageBinding
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import app.news.detail.NewsActionListener
import app.news.detail.ViewEventHandler
import app.util5.loadNewsImage
import app.util5.setDebouncedClickListener
import androidx.viewbinding.ViewBindings

class RelatedNewsAdapter(
    val onFailLoadImage: ViewEventHandler,
    val onClickLister: NewsActionListener
) : RecyclerView.Adapter<RelatedNewsAdapter.RelatedNewsViewHolder>() {
    /**
     * The adapter never notifies itself about changes to this list, so callers that modify it must
     * send the matching notify calls.
     */
    val items: ArrayList<News> = ArrayList<News>()


    inner class RelatedNewsViewHolder(
        val binding: ItemImageBinding, val onFailLoadImage: ViewEventHandler,
        val onClickLister: NewsActionListener
    ) :
        RecyclerView.ViewHolder(binding.root) {
        // Set in onBindViewHolder. Reading it before the holder is first bound throws
        // UninitializedPropertyAccessException.
        lateinit var news: News
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedNewsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_relate_news, parent, false)
        // id of the child view currently looked up, reported if it is missing
        var missingId = R.id.ic_type
        // Views are looked up in order ic_type, image, title. The first one not found stops the
        // chain, and its id is left in missingId.
        val iconView = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView?
        if (iconView != null) {
            missingId = R.id.image
            val imageView = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
            if (imageView != null) {
                missingId = R.id.title
                val titleView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                if (titleView != null) {
                    val binding = ItemImageBinding(view as ConstraintLayout, iconView, imageView, titleView)
                    return RelatedNewsViewHolder(binding, this.onFailLoadImage, this.onClickLister)
                }
            }
        }
        // For example, if ic_type exists but image does not, missingId is R.id.image and the
        // exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RelatedNewsViewHolder, position: Int) {
        val news = items.get(position)
        holder.news = news

        holder.binding.titleView.setText(news.title)
        loadNewsImage(holder.binding.imageView, holder.binding.iconView, news, holder.onFailLoadImage)

        // A new ClickAction is made on every bind, so a recycled holder's click always reports the
        // news item currently shown in it.
        holder.binding.root.setDebouncedClickListener(ClickAction(0, holder, news))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
