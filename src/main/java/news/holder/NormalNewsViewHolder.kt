/*
 * Binds a news list row: title, source, publish time, read-state color, source icon and an
 * optional image. The image handling depends on objType. On every bind the click listener is
 * replaced, and the long-click listener is either set or cleared, so recycled rows keep no
 * behavior from an earlier item. bindReadState can also be called on its own to refresh just the
 * time and title color.
 */
package news.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.detail.ClickActionListener
import app.util5.bindNewsMedia
import app.widget2.RoundedIconDrawable
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.R.color
import ui.binding.NewsStyleNormalBinding

class NormalNewsViewHolder(
    val context: Context,
    val binding: NewsStyleNormalBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets every field and both listeners on each bind, so recycled holders carry no listener over.
     */
    fun bind(new: News) {
        binding.run {
            titleView.text = new.getShowTitle()
            sourceNameView.text = new.getShowMediaName()
            // Set here and again inside bindReadState on the next line.
            publishTimeView.text = new.getPublish(context)
            bindReadState(new)
            sourceIconView.setData(new)
            // An objType matching none of the three branches leaves the image container exactly as
            // it was before.
            when (new.objType) {
                ObjTypeEnum.New.type -> bindNewsMedia(new, binding, onFailLoadImage)
                ObjTypeEnum.Post.type -> newsImageViewContainer.apply {
                    val firstImg = new.getFirstImg()
                    // Both null and empty image strings hide the container.
                    if (!TextUtils.isEmpty(firstImg)) {
                        this.visibility = View.VISIBLE
                        Glide.with(newsImageView)
                            .load(firstImg)
                            .placeholder(RoundedIconDrawable(newsImageView.context))
                            .into(newsImageView)
                    } else {
                        this.visibility = View.GONE
                    }
                }
                ObjTypeEnum.Discuss.type -> newsImageViewContainer.apply {
                    visibility = View.GONE
                }
            }
            root.run {
                // A fresh click listener is attached on each bind, carrying the current item and
                // this holder.
                setOnClickListener(
                    ClickActionListener(
                        2,
                        new,
                        this@NormalNewsViewHolder
                    )
                )
                // Only favourites offer the long-press menu
                if (new.newsType == "favor") {
                    setOnLongClickListener(
                        NewsLongClickListener(
                            this@NormalNewsViewHolder,
                            new
                        )
                    )
                } else {
                    // Clearing the listener and the flag is needed because a recycled holder may
                    // still carry a favourite's long-press listener.
                    setOnLongClickListener(null)
                    isLongClickable = false
                }
            }
        }
    }

    /**
     * A read flag of exactly 1 selects color t3; any other value selects t1.
     */
    fun bindReadState(new: News) {
        binding.run {
            publishTimeView.text = new.getPublish(context)
            if (new.isRead == 1) {
                titleView.setTextColor(ContextCompat.getColor(context, color.t3))
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, color.t1))
            }
        }
    }
}
