/*
 * Shows a list of News as horizontal rows from item_relate_ai_news in a RecyclerView. Callers fill
 * the public newsList, and the adapter sends no change notice of its own. onCreateViewHolder looks
 * up each row's three views by hand, and onBindViewHolder sizes the row from the screen width and
 * the list length. A row click goes through ClickHandler kind 0, which logs the event and forwards
 * the row's News to the listener given to the adapter.
 */
package actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.news.detail.ViewEventHandler as IntTask
import app.news.detail.NewsActionListener
import app.util5.dpToPx
import app.util5.getScreenSize
import app.util5.loadNewsImage
import app.util5.setDebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.AvatarTextBinding2

class RelateAiNewsAdapter(
    private val onFailLoadImage: IntTask,
    private val onClickLister: NewsActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Editing this list does not refresh the RecyclerView; the caller must call the notify methods
     * after changing it.
     */
    val newsList: ArrayList<News> = ArrayList()

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_relate_ai_news, parent, false)
        // id always holds the view being looked up, so the exception names the first view that is
        // missing.
        var id = R.id.iv_icon
        val ivIcon = view.findViewById<ShapeableImageView>(id)
        if (ivIcon != null) {
            id = R.id.tv_media_name
            val tvMediaName = view.findViewById<TextView>(id)
            if (tvMediaName != null) {
                id = R.id.tv_title
                val tvTitle = view.findViewById<TextView>(id)
                if (tvTitle != null) {
                    // The inflated root is cast to ConstraintLayout, so any other root type
                    // throws.
                    val binding = AvatarTextBinding2(
                        view as ConstraintLayout,
                        ivIcon,
                        tvMediaName,
                        tvTitle
                    )
                    return AiNewsViewHolder(binding, onFailLoadImage, onClickLister)
                }
            }
        }
        // Example: if tv_title is missing, id is R.id.tv_title and the message names that
        // resource.
        val res = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + res)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        // The cast always holds because onCreateViewHolder only creates AiNewsViewHolder.
        val holder = p0 as AiNewsViewHolder
        val news = newsList[p1]
        // Short lists stretch their items almost to the full screen width
        val filterItem = newsList.size <= 3
        holder.news = news
        val binding = holder.binding
        val container = binding.root
        val layoutParams = container.layoutParams
        val context = container.context
        var screenWidth: Int
        if (filterItem) {
            // With a 1080 px screen and a density of 3, three items make each row 1080 − 30 = 1050
            // px wide, and four make it 1080 − 300 = 780 px.
            screenWidth = getScreenSize(context).x - dpToPx(10).toInt()
        } else {
            screenWidth = getScreenSize(context).x - dpToPx(100).toInt()
        }
        layoutParams.width = screenWidth
        binding.tvText.setText(news.title)
        binding.tvName.setText(news.mediaName)
        // Image load failures go to the adapter's onFailLoadImage through the holder.
        loadNewsImage(binding.ivAvatar, null, news, holder.failImageListener)
        // A new handler is set on each bind and captures this holder and news, so a recycled row
        // reports the news it shows now.
        container.setDebouncedClickListener(ClickHandler(0, holder, news) as (View) -> Unit)
    }

    /**
     * Inner class holding the binding and the two listeners passed from onCreateViewHolder.
     */
    inner class AiNewsViewHolder(
        val binding: AvatarTextBinding2,
        val failImageListener: IntTask,
        val clickListener: NewsActionListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, then holds the latest bound news.
         */
        var news: News? = null
    }
}
