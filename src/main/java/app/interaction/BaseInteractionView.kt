/*
 * Base layout for a news item's reaction, like and share controls. Subclasses supply attributes,
 * child views, an optional anchor and content binding, which the constructor runs in that order. A
 * long press on the anchor opens an emoji dock, and a single tap toggles a reaction; both end in
 * react, which adjusts counts, logs events, updates the like state, notifies the sync listener and
 * calls setContentData. setContentData binds at once, then reloads the stored interaction for the
 * item on the IO dispatcher and rebinds on Main. The anchor's touch listener shares mEmojiBar and
 * the dX/dY refs with this class.
 */
package app.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.formatCount
import app.util5.shareNews
import app.util5.showToast
import app.widget2.EmojiDockView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.getEmojiEventName
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.telrenia.android.localnews.widget.interaction.InteractionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

abstract class BaseInteractionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shows the reaction icon at 24dp when the item has a reaction, otherwise the default icon
         * at 20dp, by editing the existing layout params. The count is hidden (GONE) when it is
         * zero or less.
         */
        fun bindLikeCount(
            news: News,
            ivLike: AppCompatImageView,
            tvLikeCount: AppCompatTextView
        ) {
            if (news.isReAction()) {
                ivLike.setImageResource(news.reactionRes())
                val layoutParams = ivLike.layoutParams
                layoutParams.height = dpToPx(24).toInt()
                layoutParams.width = dpToPx(24).toInt()
            } else {
                ivLike.setImageResource(R.drawable.ic_fabulous_normal)
                val layoutParams = ivLike.layoutParams
                layoutParams.height = dpToPx(20).toInt()
                layoutParams.width = dpToPx(20).toInt()
            }
            val showReactionCount = news.getShowReactionCount()
            if (showReactionCount > 0) {
                tvLikeCount.text = showReactionCount.formatCount()
                tvLikeCount.visibility = View.VISIBLE
            } else {
                tvLikeCount.visibility = View.GONE
            }
        }

        /**
         * Uses INVISIBLE rather than GONE for a zero count, so the text keeps its space in the
         * layout.
         */
        fun bindCommentCount(news: News, tvCommentCount: TextView) {
            if (news.getShowCommentCount() > 0) {
                tvCommentCount.text = news.getShowCommentCount().formatCount()
                tvCommentCount.visibility = View.VISIBLE
            } else {
                tvCommentCount.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * A new dock is created on every long press; EmojiBarTouchListener reads this field to decide
     * whether to forward moves to it.
     */
    var mEmojiBar: EmojiDockView? = null
    abstract fun initAttributes(attrs: AttributeSet?)
    abstract fun initViews()
    abstract fun getEmojiDeckBarAnchorView(): View?
    abstract fun bindContent(news: News)

    /**
     * Runs the subclass hooks before any touch wiring, because the anchor comes from
     * getEmojiDeckBarAnchorView, which only returns a view once initViews has run.
     */
    init {
        initAttributes(attrs)
        initViews()

        getEmojiDeckBarAnchorView()?.let { anchorView ->
            val dX = Ref.FloatRef()
            // -1 means no long-press x is recorded; EmojiBarTouchListener treats it as "forward
            // moves to the dock right away".
            dX.element = -1.0f
            val dY = Ref.FloatRef()
            dY.element = -1.0f

            // Vertical distance, in pixels, beyond which the listener clears the dock's highlight
            // instead of selecting.
            val slop = dpToPx(100)

            anchorView.setOnTouchListener(EmojiBarTouchListener(GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    dX.element = e.x
                    mEmojiBar = EmojiDockView(context)
                    mEmojiBar?.show(anchorView,
                        object : EmojiDockView.EmojiSelectListener {
                            override fun onEmojiSelected(emoji: DockEmojiEnum) {
                                dX.element = -1.0f
                                dY.element = -1.0f
                                react(emoji, true)
                            }
                        }
                    )
                    // Asks the anchor's parents not to intercept, so the move events of the same
                    // gesture keep reaching the dock while the finger slides.
                    if (anchorView is ViewGroup) {
                        anchorView.requestDisallowInterceptTouchEvent(true)
                    }
                }

                // A tap removes an existing reaction (react with null), or else adds THUMBS;
                // recordClick false logs it as a like click, not a reaction.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    news?.apply {
                        if (isReAction()) {
                            react(null, false)
                        }
                        else react(DockEmojiEnum.THUMBS, false)
                    }
                    return true
                }
            }), this, dX, dY, slop, anchorView))
        }
    }

    /**
     * Swaps the item's reaction. The previous type is found by matching interactionType against
     * DockEmojiEnum.type and its count is decreased. For example, moving from THUMBS to another
     * emoji gives THUMBS -1 and the new emoji +1. With a null emoji, only the removal happens.
     */
    fun react(emoji: DockEmojiEnum?, recordClick: Boolean) {
        news?.apply {
            val typeVal = interactionType
            if (typeVal > 0) {
                val type = DockEmojiEnum.values().filter { it.type == typeVal }
                if (type.isNotEmpty()) {
                    val first = type[0]
                    // Choosing the current reaction again leaves through return@apply, so nothing
                    // below runs: no logging, no upload, no sync and no rebind.
                    if (emoji != null && emoji == first) return@apply
                    reactionCountAdd(-1, first)
                }
            }
            if (emoji != null) {
                val pairVal = getEmojiEventName(emoji)
                // History is checked before AI, so an item that is both is reported as "History".
                val from = when {
                    this.isHistoryNews() -> "History"
                    this.isAiNews() -> "TrendingEvent"
                    else -> "News"
                }
                // recordClick is true from the dock and false from a tap, which picks the reaction
                // or the like event name.
                if (recordClick) {
                    if (mIsDetail) UpEventUtils.instance.logEventWithParams(
                        "NewsDetail_Reaction_Click",
                        "Reaction",
                        pairVal,
                        "From",
                        from
                    )
                    else UpEventUtils.instance.logEventWithParams(
                        "NewsList_Reaction_Click",
                        "Reaction",
                        pairVal,
                        "From",
                        from
                    )
                } else {
                    if (mIsDetail) UpEventUtils.instance.logEventWithPair(
                        "NewsDetail_Like_Click",
                        "From",
                        from
                    )
                    else UpEventUtils.instance.logEventWithPair("NewsList_Like_Click", "From", from)
                }
                reactionCountAdd(+1, emoji)
                NewsEvent.onNewsEvent(this, pairVal)
            }

            var fromEnum = LikeShareEventFromEnum.FROM_LIST
            // Only an InteractionCommentView that is not an InteractionView maps its style to a
            // detail source; any other view, or a style outside 0–2, keeps FROM_LIST.
            if (this@BaseInteractionView !is InteractionView && this@BaseInteractionView is InteractionCommentView) {
                when (this@BaseInteractionView.style) {
                    0 -> fromEnum =
                        LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_BANNER
                    1 -> fromEnum =
                        LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_END
                    2 -> fromEnum =
                        LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_WEB_BANNER
                }
            }
            LikeShareView.LikeShareHelper.updateLikeShare(this, fromEnum, true)
            // Receives typeVal, the type read before the counts were changed.
            LikeShareView.LikeShareHelper.upLoadNewsLike(this, typeVal)

            // Lets another view holding the same item mirror the change.
            syncListener?.onSyncData(this)

            setContentData(this)
        }
    }

    /**
     * The bound item; while it is null, taps, react and share do nothing.
     */
    var news: News? = null
    /**
     * Cancels the previous load so an earlier item's database result cannot rebind over a newer
     * one. After the load, the code reads the current news field rather than the parameter, and a
     * null result leaves the first bind in place.
     */
    open fun setContentData(news: News) {
        this.news = news
        bindContent(news)
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main + SupervisorJob() + AppScopes.handler).launch {
            val interaction = withContext(Dispatchers.IO) {
                return@withContext NewsDb.getDatabase(NewsApplication.getInstance()).interactionNewsDao()
                    .loadNews(news.newsId)
            }
            interaction?.apply {
                this@BaseInteractionView.news?.let { current ->
                    current.updateInteraction(interaction)
                    bindContent(current)
                }
            }
        }
    }

    var job: Job? = null
    open var mIsDetail = false

    /**
     * Final, so every subclass cancels the pending database load when the view leaves the window.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    fun interface InteractionSyncDataListener {
        fun onSyncData(news: News)
    }

    private var syncListener: InteractionSyncDataListener? = null

    fun setInteractionSyncDataListener(listener: InteractionSyncDataListener) {
        syncListener = listener
    }

    fun share() {
        news?.apply {
            // Status 0 and status 2 each show their own toast; any other status returns without
            // feedback.
            if (!canShare()) {
                when (getCannotShareStatus()) {
                    0 -> {
                        showToast(NewsApplication.instance.getString(R.string.App_Post_UderView))
                    }
                    2 -> {
                        showToast(NewsApplication.instance.getString(R.string.App_Post_NoPass))
                    }
                }
                return
            }

            // The location parameter is "NewsList" whether or not mIsDetail is set.
            UpEventUtils.instance.logEventWithParams(
                "Share_Click",
                "Loction",
                "NewsList",
                "NewsID",
                newsId.toString(),
                "KeyWord",
                getReportKeyword()
            )

            NewsEvent.onNewsEvent(this, NewsInterActiveEnum.ActionShare)
            shareNews(context, this)

            // Rebinds and reloads the stored interaction after sharing.
            setContentData(this)
        }
    }
}
