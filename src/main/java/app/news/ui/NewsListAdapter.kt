/*
 * Turns a list of SmallNews entries into RecyclerView rows. News entries fill a
 * NewsStyleNormalBinding holder with title, publish time, read state, source icon and media. Ad
 * entries get their own view type but nothing is bound for them. Submitted lists are diffed with
 * diffCallback, and readMode decides whether the check mark shows and is handed to each click
 * action. selectItem tracks one selected position and clears the previous row through a
 * "pay_load_un_select" payload, which the payload overload of onBindViewHolder applies by swapping
 * only the check image.
 */
package app.news.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.NewsClickHandler
import app.news.handlers.NewsItemHandler
import app.newslist.NewsItemClickAction
import news.holder.NormalNewsViewHolder as NewsViewHolder
import app.popup.ClickHandler
import app.util5.bindNewsMedia
import app.util5.setDebouncedClickListener
import app.widget2.RoundedIconDrawable
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.widget.AvatarView
import ui.binding.NewsStyleNormalBinding

class NewsListAdapter(
    val context: FragmentActivity,
    val onClickLister: NewsClickHandler,
    val onFailLoadImage: NewsItemHandler
) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Has no custom setter, so rows that are already bound keep their old check-mark state until
     * they are bound again.
     */
    var readMode: ReadMode = ReadMode.NORMAL_MODE

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SmallNews>() {
            override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                // Entries count as the same only when they are equal, so areContentsTheSame is
                // consulted only for pairs that already compare equal.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                return if (oldItem is SmallNews.Item && newItem is SmallNews.Item) {
                    // Two news entries compare their content through getContentSame. Any other
                    // pairing, such as two ads, falls back to plain equality.
                    oldItem.news.getContentSame(newItem.news)
                } else oldItem == newItem
            }
        }
    }

    /**
     * -1 means no row is selected yet.
     */
    var selectedPosition: Int = -1

    fun selectItem(adapterPosition: Int) {
        // Skips clearing when nothing is selected or the same position is chosen again. For
        // example, if 3 is selected and 5 is chosen, item 3 gets select = false, row 3 is notified
        // with the un-select payload, and selectedPosition becomes 5.
        if (selectedPosition != -1 && selectedPosition != adapterPosition) {
            // If the list has shrunk so that selectedPosition is past its end, the indexing throws
            // and runCatching absorbs it. selectedPosition is still updated below.
            kotlin.runCatching {
                when (val previousItem = currentList[selectedPosition]) {
                    is SmallNews.Item -> {
                        previousItem.select = false
                    }
                    is SmallNews.AdItem -> {
                    }
                }
                notifyItemChanged(selectedPosition, "pay_load_un_select")
            }.onFailure {
                it.message
            }
        }
        selectedPosition = adapterPosition
    }

    /**
     * Layout resource ids serve as view types, and a null entry maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SmallNews.Item -> {
                R.layout.item_news_stylel_normal
            }
            is SmallNews.AdItem -> {
                R.layout.item_ad_style_normal
            }
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SmallNews.Item -> {
                val newsHolder = holder as NewsViewHolder
                val mode = readMode
                val news = item.news
                val binding = newsHolder.binding
                binding.titleView.text = news.getShowTitle()
                val ivCheck = binding.checkView
                // Any mode other than NORMAL_MODE shows the check mark, with its image taken from
                // the item's select flag.
                when (mode) {
                    ReadMode.NORMAL_MODE -> {
                        ivCheck.visibility = View.GONE
                    }
                    else -> {
                        ivCheck.visibility = View.VISIBLE
                        if (item.select) {
                            ivCheck.setImageResource(R.drawable.check_adopt)
                        } else {
                            ivCheck.setImageResource(R.drawable.check_adopt_normal)
                        }
                    }
                }
                val holderContext = newsHolder.context
                val publish = news.getPublish(holderContext)
                binding.publishTimeView.text = publish
                newsHolder.bindReadState(news)
                val sourceIcon = binding.sourceIconView
                sourceIcon.setData(news, null, binding.sourceNameView, 8f)
                val objType = news.objType
                // objType chooses how media is shown. A type matching none of the three branches
                // leaves the image container's visibility as the last bind on this recycled view
                // set it.
                if (objType == ObjTypeEnum.New.type) {
                    bindNewsMedia(news, binding, newsHolder.onFailLoadImage)
                } else if (objType == ObjTypeEnum.Post.type) {
                    val firstImg = news.getFirstImg()
                    if (!TextUtils.isEmpty(firstImg)) {
                        binding.newsImageViewContainer.visibility = View.VISIBLE
                        val cover = binding.newsImageView
                        Glide.with(cover).load(firstImg)
                            .placeholder(RoundedIconDrawable(cover.context))
                            .into(cover)
                    } else {
                        binding.newsImageViewContainer.visibility = View.GONE
                    }
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    binding.newsImageViewContainer.visibility = View.GONE
                }
                // The position passed here is the one at bind time, so it can go stale if items
                // move without this row being rebound.
                binding.root.setDebouncedClickListener(
                    NewsItemClickAction(mode, newsHolder, news, false, item, position)
                )
                sourceIcon.setDebouncedClickListener(ClickHandler(mode, newsHolder, news, 1))
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches build the same news holder, so ad rows also get one, which
        // onBindViewHolder then leaves unbound.
        when (viewType) {
            R.layout.item_news_stylel_normal -> {
                val itemBinding = NewsStyleNormalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                return NewsViewHolder(context, itemBinding, onClickLister, onFailLoadImage)
            }
            else -> {
                val itemBinding = NewsStyleNormalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                return NewsViewHolder(context, itemBinding, onClickLister, onFailLoadImage)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsViewHolder -> {
                with(holder.binding) {
                    try {
                        val iconView = newsImageView
                        val mImage = newsImageTopView
                        // Clearing cancels pending Glide loads, so a late image from the old item
                        // cannot land on the reused view.
                        Glide.with(iconView).clear(newsImageView)
                        Glide.with(mImage).clear(mImage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is inspected. For an un-select on a news row, just the check
        // image is reset and the full bind is skipped. Anything else falls through to super, which
        // runs the two-argument onBindViewHolder.
        if (payloads.isNotEmpty()) {
            val any = payloads[0]
            if (any is String) {
                if (any == "pay_load_un_select") {
                    when (getItem(position)) {
                        is SmallNews.Item -> {
                            (holder as NewsViewHolder).binding.checkView.setImageResource(R.drawable.check_adopt_normal)
                            return
                        }
                        is SmallNews.AdItem -> {
                        }
                    }
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }
}
