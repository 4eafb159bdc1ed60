/*
 * Binds a news post to a feed item: bind fills in the time, the area, either a quoted news or
 * video card or an image grid, the subject tags and the title, then wires the click and touch
 * handlers. The read state is applied by bindReadState, which bind calls directly and which a
 * background lookup may call again once it finds the post read. Clicks go to the onClickLister
 * callback with a ClickEventType, and updateBindingPosition stores this holder's position on
 * whichever adapter hosts it. Subject tags are shown by a nested SubjectAdapter in a row-direction
 * flexbox list.
 */
package news.holder

import actions.NewsDetailAdapter
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.adapter.NewsFeedAdapter
import app.news.adapter.SmallNewsAdapter
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.db.ReadNewsDao
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.widget.interaction.InteractionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.NewsPostItemBinding
import ui.binding.PostTagItemBinding

class NorPostItemHolder(
    val context: Context,
    val binding: NewsPostItemBinding,
    val onClickLister: Function3<View?, Any?, ClickEventType, Unit>,
    val compact: Boolean) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * bind looks up the read state only while isRead equals this value; bindReadState treats 1
         * as read.
         */
        const val DEFAULT_FLAG = 0
    }

    var news: News? = null
    private val subjectAdapter by lazy { SubjectAdapter() }

    /**
     * Each lookup gets its own new CoroutineScope, so this reference is the only handle that can
     * cancel it.
     */
    var loadJob: Job? = null

    /**
     * The layout manager and adapter are attached once per holder; bind only replaces the
     * adapter's items.
     */
    init {
        val rlm = FlexboxLayoutManager(context, FlexDirection.ROW)
        binding.tagList.layoutManager = rlm
        binding.tagList.adapter = subjectAdapter
    }

    fun bind(news: News, needShowLoading: Boolean) {
        // Cancels a lookup still pending for the item this holder showed before.
        loadJob?.cancel()
        if (news.isRead == DEFAULT_FLAG) {
            // Check the read state off the main thread and refresh the title once it is known
            loadJob = CoroutineScope(Dispatchers.Main + SupervisorJob() + AppScopes.handler).launch {
                // The isRead check runs on IO. Only a positive result sets isRead to 1 and
                // switches back to Main to restyle the item; a negative result changes nothing.
                withContext(Dispatchers.IO) {
                    if (ReadNewsDao.ReadStatusChecker.isRead(news)) {
                        news.isRead = 1
                        withContext(Dispatchers.Main) {
                            bindReadState(news)
                        }
                    }
                }
            }
        }
        this.news = news
        if (needShowLoading) {
            UpEventUtils.logSimpleEvent("Sum_PostSuccess_Show")
        }
        // If there is no real post content, this whole block is skipped and the views keep what
        // they showed before; only the listeners below are replaced.
        val postContent = news.getRealPostContent()
        if (postContent != null) {
            binding.timeText.text = postContent.getPublish(context)
            val area = postContent.getDisplayArea()
            // The city name, the location icon and the separator dot are shown or hidden together.
            val hasArea = !TextUtils.isEmpty(area)
            binding.cityName.visibility = if (hasArea) View.VISIBLE else View.GONE
            binding.icLocation.visibility = if (hasArea) View.VISIBLE else View.GONE
            binding.dot.visibility = if (hasArea) View.VISIBLE else View.GONE
            if (hasArea) {
                binding.cityName.text = area
            }

            // A quote replaces the image grid. A quote type that is neither news nor video leaves
            // both quote views as they were.
            if (!TextUtils.isEmpty(postContent.quoteId)) {
                binding.cardListImgContent.visibility = View.GONE
                binding.clQuote.visibility = View.VISIBLE
                if (postContent.quoteType == ObjTypeEnum.New.type) {
                    binding.viewQuoteNews.visibility = View.VISIBLE
                    binding.viewQuoteVideo.visibility = View.GONE
                    binding.viewQuoteNews.bindNews(postContent.quoteNews())
                } else if (postContent.quoteType == ObjTypeEnum.Video.type) {
                    binding.viewQuoteNews.visibility = View.GONE
                    binding.viewQuoteVideo.visibility = View.VISIBLE
                    binding.viewQuoteVideo.bindVideo(postContent.quoteVideo())
                }
            } else {
                binding.clQuote.visibility = View.GONE

                val imgSize = postContent.imgList.size
                if (imgSize == 0) {
                    binding.cardListImgContent.visibility = View.GONE
                } else {
                    binding.cardListImgContent.visibility = View.VISIBLE
                    // Only four images are shown; the rest is summarized as "+n"
                    if (imgSize > 4) {
                        binding.tvMoreImg.visibility = View.VISIBLE
                        // For example, seven images show four covers and the label "+3".
                        binding.tvMoreImg.text = "+${imgSize - 4}"
                    } else {
                        binding.tvMoreImg.visibility = View.GONE
                    }
                    // Setting the covers is deferred to a later main-thread turn. Source and
                    // thumbnail URLs are passed as two lists that are index-aligned with imgList.
                    binding.coverImage.post {
                        binding.coverImage.setCovers(ArrayList(postContent.imgList.map { it.srcUrl }), postContent.imgList.map { it.thumbUrl })
                    }
                }
            }

            // The tags are fully replaced on every bind, so subjects from a previous post never
            // carry over.
            subjectAdapter.items.clear()
            subjectAdapter.items.addAll(postContent.subjectIdList)
            subjectAdapter.notifyDataSetChanged()

            binding.newsTitle.text = postContent.getShowTitle()
            binding.newsTitle.tag = postContent.newsId
            // The media-name click forwards the title view and the post content, not the News.
            binding.topView.setMediaNameClick {
                onClickLister(binding.topView.binding.titleView, postContent, ClickEventType.CLICK_MEDIA_NAME)
            }
            // This uses the isRead value known now; the background lookup may call it again later.
            bindReadState(news)
        }

        // The root click forwards the whole News, then records this holder's position after the
        // callback returns.
        binding.root.setDebouncedClickListener {
            if (news.getRealPostContent() != null) {
                onClickLister.invoke(binding.root, news, ClickEventType.CLICK_ROOT_LAYOUT)
                updateBindingPosition()
            }
            if (needShowLoading) {
                UpEventUtils.logSimpleEvent("Sum_PostSuccess_Clck")
            }
        }

        // Returning false leaves the event to the other handlers, so the click still fires. On
        // ACTION_UP a playing quoted video is stopped.
        binding.root.setOnTouchListener ClearNestedViewTouchListener@{ v, event ->
            if (binding.viewQuoteVideo.isVideoPlaying()) {
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.viewQuoteVideo.stopVideo()
                }
            }
            return@ClearNestedViewTouchListener false
        }
    }

    fun bindReadState(news: News) {
        // The top view always gets !compact, whatever the read state is.
        binding.topView.bindNews(news, !compact)
        if (news.isRead == 1) {
            binding.newsTitle.setTextColor(
                ContextCompat.getColor(
                    context, color.t3
                )
            )
        } else {
            binding.newsTitle.setTextColor(
                ContextCompat.getColor(
                    context, color.t1
                )
            )
        }
        // A click on a comment only records this holder's position.
        binding.hotCommentView.bindHotComment(news, object :
            InteractionView.OnCommentClickListener {
            override fun onCommentClick() {
                updateBindingPosition()
            }
        })
    }

    // Remembers this holder's position in whichever list adapter hosts it
    fun updateBindingPosition() {
        // bindingAdapter is null when the holder is not bound. Each known adapter type keeps the
        // position in its own field, and other adapters are ignored.
        bindingAdapter?.also {
            if (it is NewsFeedAdapter) {
                it.cachedPosition = bindingAdapterPosition
            } else if (it is NewsDetailAdapter) {
                it.lastAttachedPosition = bindingAdapterPosition
            } else if (it is SmallNewsAdapter) {
                it.lastPosition = bindingAdapterPosition
            }
        }
    }

    /**
     * This is an inner class, so its holders can reach the outer onClickLister.
     */
    inner class SubjectAdapter : RecyclerView.Adapter<SubjectHolder>() {

        val items : ArrayList<SubjectResp> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectHolder {
            val binding = PostTagItemBinding
                .inflate(LayoutInflater.from(parent.context), parent)
            return SubjectHolder(binding)
        }

        override fun onBindViewHolder(holder: SubjectHolder, position: Int) {
            val resp = items[position]
            // The holder keeps the subject so that its click listener, set once in init, sends the
            // subject currently bound.
            holder.subjectResp = resp
            holder.binding.tagView.text = resp.subjectName
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class SubjectHolder(val binding: PostTagItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        var subjectResp: SubjectResp? = null

        init {
            // The close icon is hidden for every tag in this list.
            binding.closeIcon.visibility = View.GONE
            binding.root.setDebouncedClickListener {
                // subjectResp is null until the first onBindViewHolder.
                onClickLister.invoke(binding.root, subjectResp, ClickEventType.CLICK_SUB_SUBJECT)
            }
        }

    }

}
