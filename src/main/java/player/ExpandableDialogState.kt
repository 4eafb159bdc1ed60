package player

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.speech.PlaybackStatus
import app.speech.TtsPlaybackState
import com.telrenia.android.localnews.R
import kotlin.math.abs

/**
 * The floating listen player that ListenNewsPlayer adds to each activity's decor view: title,
 * play/pause, next and close, with a progress line that runs over the news' listen duration while
 * playing. It can be dragged up and down; the new y goes to the position listener.
 */
@SuppressLint("ViewConstructor")
class ExpandableDialogState(context: Context) : FrameLayout(context) {
    var onPlayPause: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onPlayerClick: (() -> Unit)? = null
    var onNext: (() -> Unit)? = null
    var onPositionChanged: ((View, Float) -> Unit)? = null

    /** Drives the progress line; paused with playback and cancelled by resetProgress. */
    var animator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val titleView = TextView(context)
    private val playPauseButton = ImageView(context)
    private val nextButton = ImageView(context)
    private val closeButton = ImageView(context)
    private val loadingView = ProgressBar(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private var progressNewsId = Long.MIN_VALUE

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawY = 0f
    private var downY = 0f
    private var dragging = false

    init {
        val size = (40 * density).toInt()
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#E6222222"))
            cornerRadius = 24 * density
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding((12 * density).toInt(), (4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt())
        }
        titleView.apply {
            setTextColor(Color.WHITE)
            textSize = 13f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        row.addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(loadingView, LinearLayout.LayoutParams(size, size))
        for ((button, icon) in listOf(playPauseButton to R.drawable.icon_play,
                nextButton to R.drawable.timewithgod_next_song, closeButton to R.drawable.ic_closed_black)) {
            button.setImageResource(icon)
            button.setColorFilter(Color.WHITE)
            button.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val pad = (8 * density).toInt()
            button.setPadding(pad, pad, pad, pad)
            row.addView(button, LinearLayout.LayoutParams(size, size))
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        progressBar.max = 1000
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, (2 * density).toInt(), Gravity.BOTTOM))
        loadingView.visibility = View.GONE

        playPauseButton.setOnClickListener { onPlayPause?.invoke() }
        nextButton.setOnClickListener { onNext?.invoke() }
        closeButton.setOnClickListener { onClose?.invoke() }
        setOnClickListener { onPlayerClick?.invoke() }

        val margin = (12 * density).toInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
            setMargins(margin, 0, margin, (72 * density).toInt())
        }
        visibility = View.GONE
    }

    /** The player's parts under the names the click handlers use; its animation is the progress line. */
    inner class Views {
        val loadingView: View get() = this@ExpandableDialogState.loadingView
        val nextButton: View get() = this@ExpandableDialogState.nextButton
        val animationView: ExpandableDialogState get() = this@ExpandableDialogState
    }

    val binding = Views()

    /** Stops the progress line where it is. */
    fun stopAnimation() {
        animator?.pause()
    }

    fun setOnPlayPauseClickListener(listener: () -> Unit) {
        onPlayPause = listener
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        onClose = listener
    }

    fun setOnPlayerClickListener(listener: () -> Unit) {
        onPlayerClick = listener
    }

    fun setOnNextClickListener(listener: () -> Unit) {
        onNext = listener
    }

    fun setOnPositionChangedListener(listener: (View, Float) -> Unit) {
        onPositionChanged = listener
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
        animator?.pause()
    }

    fun updateState(state: TtsPlaybackState) {
        val news = state.news
        titleView.text = news?.title ?: ""
        loadingView.visibility = if (state.status == PlaybackStatus.LOADING) View.VISIBLE else View.GONE
        playPauseButton.setImageResource(
            if (state.status == PlaybackStatus.PLAYING) R.drawable.suspend else R.drawable.icon_play
        )
        if (news != null && news.newsId != progressNewsId) {
            resetProgress()
            progressNewsId = news.newsId
        }
        val duration = (news?.getListenerDurationSecond() ?: 0L) * 1000L
        if (state.status == PlaybackStatus.PLAYING && duration > 0) {
            val running = animator
            if (running == null) {
                animator = ValueAnimator.ofInt(progressBar.progress, progressBar.max).apply {
                    this.duration = duration * (progressBar.max - progressBar.progress) / progressBar.max
                    interpolator = LinearInterpolator()
                    addUpdateListener { progressBar.progress = it.animatedValue as Int }
                    start()
                }
            } else {
                running.resume()
            }
        } else {
            animator?.pause()
        }
    }

    fun resetProgress() {
        animator?.cancel()
        animator = null
        progressBar.progress = 0
        progressNewsId = Long.MIN_VALUE
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = ev.rawY
                downY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.rawY - downRawY) > touchSlop) dragging = true
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = event.rawY
                downY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.rawY - downRawY) > touchSlop) dragging = true
                if (dragging) {
                    val parentHeight = (parent as? View)?.height ?: return true
                    y = (downY + event.rawY - downRawY).coerceIn(0f, (parentHeight - height).toFloat().coerceAtLeast(0f))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    onPositionChanged?.invoke(this, y)
                    dragging = false
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
