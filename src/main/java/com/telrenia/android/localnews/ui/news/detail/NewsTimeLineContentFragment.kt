/*
 * Shows a news detail timeline: the header is bound from the hosting NewsDetailActivity's news,
 * then a list of related items is requested and shown in a RecyclerView. createBinding builds the
 * layout binding, initViews wires the list and the error-stub listener and starts loadContent,
 * which shows an animated loading stub, requests data on IO and switches to Main for every view
 * change. On success both stubs are hidden and the list is submitted to TimeLineAdapter; on
 * failure the error stub is inflated once and shown again afterwards. With ads disabled the full
 * list is shown and the RecyclerView is moved once into the scroller; otherwise only two items are
 * shown inside their container. The fields timeLineStubView, stubBinding and recyclerMoved carry
 * this state across repeated loads.
 */
package com.telrenia.android.localnews.ui.news.detail

import ad.control.AdController
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ImageCardBinding
import ui.binding.NewsDetailBinding
import ui.binding.RefreshButtonBinding
import app.chat.ClientHolder
import com.bumptech.glide.Glide
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.network.rsp.TimeLineNews
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView
import com.tencent.mmkv.MMKV
import app.news.detail.MotionEndListener
import app.widget2.RoundedIconDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.viewbinding.ViewBindings
import app.network.createRequestFlow
import app.network.requestWithDefaults
import app.util5.AppScopes
import app.util5.setDebouncedClickListener
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class NewsTimeLineContentFragment :
    BaseBindingFragment<NewsDetailBinding>() {

    /** After a failed load: shows the error stub, inflating it the first time. */
    class InflateStubCoroutine(
        private val fragment: NewsTimeLineContentFragment,
        completion: Any?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Switches to Main because it touches views, and applies the same show-or-inflate rule for
         * the error stub as the onError branch in loadContent.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            withContext(Dispatchers.Main) {
                fragment.binding?.apply {
                    val errorBinding = fragment.stubBinding
                    if (errorBinding == null) {
                        // Inflating fires the listener set in initViews, which stores stubBinding,
                        // so a later failure takes the else branch; a ViewStub can be inflated
                        // only once.
                        stubOne.inflate()
                    } else {
                        errorBinding.root?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Loading view inflated from stubTwo; null until the first loadContent, then reused, because
     * the stub cannot be inflated again.
     */
    private var timeLineStubView: View? = null

    /**
     * Set only by stubOne's inflate listener; null means the error view has not been inflated yet.
     */
    var stubBinding: RefreshButtonBinding? = null

    /**
     * Becomes true after the first move attempt so that later successful loads do not detach or
     * re-add views again.
     */
    private var recyclerMoved = false

    /**
     * Created with the fragment and attached to the list in initViews; as an inner class it keeps
     * a reference to this fragment.
     */
    private val adapter = TimeLineAdapter(TimeLineDiffCallback())

    // binds the layout's views, failing on the first missing one
    override fun createBinding(): NewsDetailBinding {
        val view = layoutInflater.inflate(R.layout.fragment_time_line, null, false)
        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // returned null; for example, if list is missing, the exception names list and not
        // iv_cover.
        var id = R.id.first_view
        val firstParagraphView: NewsCommonFirstParagraphView? = ViewBindings.findChildViewById(view, id)
        if (firstParagraphView != null) {
            id = R.id.iv_cover
            val imageView: AppCompatImageView? = ViewBindings.findChildViewById(view, id)
            if (imageView != null) {
                id = R.id.list
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, id)
                if (recyclerView != null) {
                    id = R.id.scroll_view
                    val scrollerLayout: ConsecutiveScrollerLayout? = ViewBindings.findChildViewById(view, id)
                    if (scrollerLayout != null) {
                        id = R.id.stub_error
                        val stubOne: ViewStub? = ViewBindings.findChildViewById(view, id)
                        if (stubOne != null) {
                            id = R.id.stub_loading
                            val stubTwo: ViewStub? = ViewBindings.findChildViewById(view, id)
                            if (stubTwo != null) {
                                id = R.id.time_line_content
                                val container: ConstraintLayout? = ViewBindings.findChildViewById(view, id)
                                if (container != null) {
                                    // The layout root must be a FrameLayout, or this cast throws.
                                    return NewsDetailBinding(
                                        view as FrameLayout,
                                        firstParagraphView,
                                        imageView,
                                        recyclerView,
                                        scrollerLayout,
                                        stubOne,
                                        stubTwo,
                                        container
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // font_gear
        val fontGear = try {
            // Reads the stored font gear, defaulting to 2; any exception from the store also falls
            // back to 2.
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
            2
        }
        binding?.apply {
            recyclerView.apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = this@NewsTimeLineContentFragment.adapter
            }
            // Registered before loadContent can call stubOne.inflate, so stubBinding is always
            // captured on the first inflate.
            stubOne.setOnInflateListener { _, inflated ->
                stubBinding = RefreshButtonBinding.bind(inflated)
            }
            // header
            val act = activity
            // Only when hosted by NewsDetailActivity with a non-null news are the header and the
            // content loaded; otherwise the view stays empty.
            if (act is NewsDetailActivity) {
                act.news?.let { news ->
                    firstParagraphView.bindNews(news, fontGear, true) { }
                    loadContent()
                }
            }
        }
    }

    override fun setupListeners() {
        // Both events are keyed by their class name, delivered on Dispatchers.Main.immediate from
        // Lifecycle.State.CREATED, with this fragment as the lifecycle owner.
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            ::handleFollowEvent
        )
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            ::handleNewsFontChangeEvent
        )
    }

    private fun handleFollowEvent(event: FollowEvent) {
    }

    private fun handleNewsFontChangeEvent(event: NewsFontChangeEvent) {
    }

    /**
     * Safe to call again: the loading view is reused, and the error stub and list are reset by the
     * result callbacks below.
     */
    fun loadContent() {
        binding?.apply {
            if (timeLineStubView == null) {
                timeLineStubView = stubTwo.inflate()
            } else {
                timeLineStubView?.visibility = View.VISIBLE
            }
            val stubView = timeLineStubView
            if (stubView is MotionLayout) {
                // post defers the transition until after the view has been laid out, so the
                // MotionLayout has measured sizes to animate between.
                stubView.post { stubView.transitionToEnd() }
                stubView.setTransitionListener(MotionEndListener())
            }
            // Read once and captured, so the image visibility, the list length and the layout move
            // below all follow the same value.
            val noAds = AdController.isAdsDisabled()
            if (noAds) {
                imageView.visibility = View.GONE
            }
            // data
            val act = activity
            // Skips the request when the activity is finishing or destroyed, since the callbacks
            // touch its views.
            if (act is NewsDetailActivity && !act.isFinishing && !act.isDestroyed) {
                act.news?.let { news ->
                    act.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
                        ClientHolder.requestWithDefaults(
                            ClientHolder.createRequestFlow { it.aiSummaryNews(hashMapOf("news_id" to news.newsId)) },
                            onError = {
                                act.lifecycleScope.launch {
                                    withContext(Dispatchers.Main) {
                                        binding?.apply {
                                            val errorBinding = stubBinding
                                            if (errorBinding == null) {
                                                stubOne.inflate()
                                            } else {
                                                errorBinding.root?.visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                }
                            }
                        ) {
                            // With ads disabled, a five-item list shows all five; otherwise
                            // take(2) keeps the first two. A null list becomes empty in both
                            // cases.
                            val data = if (noAds) {
                                it.list ?: emptyList()
                            } else {
                                it.list?.take(2) ?: emptyList()
                            }
                            withContext(Dispatchers.Main) {
                                // Hides the error view from any earlier failure and the loading
                                // view before showing results.
                                stubBinding?.root?.visibility = View.GONE
                                timeLineStubView?.visibility = View.GONE
                                if (noAds) {
                                    // 将recycleView 移动到滚动布局中
                                    try {
                                        // Only the container's first child is moved, and only when
                                        // it is a RecyclerView; recyclerMoved is set either way,
                                        // so the move is never retried.
                                        if (container.childCount != 0 && !recyclerMoved) {
                                            val recyclerView = container.getChildAt(0)
                                            if (recyclerView is RecyclerView) {
                                                container.removeView(recyclerView)
                                                scrollerLayout.removeView(container)
                                                // New ConsecutiveScrollerLayout params keep the old
                                                // width and height, since the old params belonged to
                                                // the ConstraintLayout.
                                                recyclerView.layoutParams =
                                                    ConsecutiveScrollerLayout.LayoutParams(
                                                        recyclerView.layoutParams.width,
                                                        recyclerView.layoutParams.height
                                                    )
                                                scrollerLayout.addView(recyclerView)
                                            }
                                            recyclerMoved = true
                                        }
                                    } catch (t: Throwable) {
                                        // A failed move is printed and not rethrown, so the list
                                        // is still submitted.
                                        t.printStackTrace()
                                    }
                                } else {
                                    container.visibility = View.VISIBLE
                                }

                                // submitList diffs against the previous list with
                                // TimeLineDiffCallback and updates only the changed rows.
                                adapter.submitList(data)
                            }
                        }
                    }
                }
            }
        }
    }

    inner class TimeLineAdapter(diff: DiffUtil.ItemCallback<TimeLineNews>) :
        ListAdapter<TimeLineNews, TimeLineAdapter.TimeLineViewHolder>(diff) {

        inner class TimeLineViewHolder(val binding: ImageCardBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: TimeLineViewHolder, position: Int) {
            val data = getItem(position)!!
            val firstItem = position == 0
            holder.binding.apply {
                // The first row hides the view bound from R.id.top_line. INVISIBLE keeps its
                // space, and the else branch restores it because holders are recycled between
                // positions.
                if (firstItem) {
                    bottomView.visibility = View.INVISIBLE
                } else {
                    bottomView.visibility = View.VISIBLE
                }
                // The RoundedIconDrawable is shown while Glide loads data.img.
                Glide.with(imageView.context)
                    .load(data.img)
                    .placeholder(RoundedIconDrawable(imageView.context))
                    .into(imageView)
                textView.text = data.title
                root.setDebouncedClickListener { }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TimeLineViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_timeline_news, parent, false)
            // Same pattern as createBinding: id always holds the last id looked up, so the
            // exception names the first missing view.
            var id = R.id.content_line
            val contentLine: View? = ViewBindings.findChildViewById(view, id)
            if (contentLine != null) {
                id = R.id.dot
                val dot: ShapeableImageView? = ViewBindings.findChildViewById(view, id)
                if (dot != null) {
                    id = R.id.iv_news_image
                    val imageView: ShapeableImageView? = ViewBindings.findChildViewById(view, id)
                    if (imageView != null) {
                        id = R.id.top_line
                        val bottomView: View? = ViewBindings.findChildViewById(view, id)
                        if (bottomView != null) {
                            id = R.id.tv_news_title
                            val textView: TextView? = ViewBindings.findChildViewById(view, id)
                            if (textView != null) {
                                // The item layout root must be a ConstraintLayout, or this cast
                                // throws.
                                return TimeLineViewHolder(
                                    ImageCardBinding(
                                        view as ConstraintLayout,
                                        contentLine,
                                        imageView,
                                        bottomView,
                                        textView
                                    )
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }

    class TimeLineDiffCallback : DiffUtil.ItemCallback<TimeLineNews>() {
        /**
         * Compared with TimeLineNews equals; any difference redraws the row.
         */
        override fun areContentsTheSame(oldItem: TimeLineNews, newItem: TimeLineNews): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows are matched by newsId, so an item with the same id but changed fields is updated in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: TimeLineNews, newItem: TimeLineNews): Boolean {
            return oldItem.newsId == newItem.newsId
        }
    }

}
