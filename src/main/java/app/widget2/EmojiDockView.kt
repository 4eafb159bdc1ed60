/*
 * A reaction picker that floats over the activity window. The constructor inflates the overlay
 * into a binding and fills a fixed list of five emojis. show() places the emoji row and its label
 * row next to an anchor, fills both rows and attaches the overlay to the decor view. Touches on
 * the row reach handleTouch through DockTouchListener, which tracks the child under the finger in
 * hoveredView and moves the highlight animator onto it. On lift or cancel, the hovered child's
 * index goes to DockSelectRunnable after 200 ms, which reports the choice and removes the overlay.
 * Without a ViewGroup decor view, binding and parentView stay null: show attaches nothing and
 * handleTouch returns at once.
 */
package app.widget2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import contextutil.getActivity
import app.ui.callbacks.SwitchClickListener
import app.util5.dpToPx
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.DockEmoji
import com.telrenia.android.localnews.model.DockEmojiEnum
import kotlin.math.abs
import ui.binding.AdContainerBinding
import androidx.viewbinding.ViewBindings

/**
 * The lint warning is suppressed because the row and the overlay handle raw touches in
 * OnTouchListeners that never call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class EmojiDockView(context: Context) : FrameLayout(context) {

    /**
     * Filled in init in a fixed order, and show adds one image per entry in that same order, so a
     * child's index in the row selects the matching entry in DockSelectRunnable.
     */
    val emojis = ArrayList<DockEmoji>()

    /**
     * The activity's decor view, which the overlay is added to and later removed from; null when
     * the context yields no ViewGroup decor view.
     */
    val parentView: ViewGroup?
    var highlight: EmojiAnimator? = null
    var hoveredView: View? = null
    var emojiLeft = 0
    var emojiBottom = 0
    /**
     * Set true once the overlay is attached, and false once DockSelectRunnable detaches it.
     */
    var popupShown = false
    /**
     * The x of ACTION_DOWN in the row's coordinates, which is the start point for the move
     * threshold.
     */
    var downX = 0f

    val pendingAction = SwitchClickListener(this, 3)

    var listener: EmojiSelectListener? = null
    /**
     * Null whenever parentView is null; handleTouch and show both check it before touching any
     * view.
     */
    val binding: AdContainerBinding?

    interface EmojiSelectListener {
        fun onEmojiSelected(emojiEnum: DockEmojiEnum)
    }

    fun handleTouch(motionEvent: MotionEvent) {
        val binding = this.binding ?: return
        // Events come from the row's own listener, so x is in the row's coordinates, the same ones
        // as its children's left and right.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.x
                val emojiLayout = binding.bottomContainer
                val childAt = findChildAt(emojiLayout, motionEvent.x)
                if (childAt != null) {
                    hoveredView = childAt
                    highlight?.let {
                        it.target = childAt
                        it.animate()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves within 5 dp of the down point are ignored, so a shaky press keeps its
                // first emoji; beyond that, the highlight follows the finger.
                if (abs(motionEvent.x - downX) > dpToPx(5)) {
                    val emojiLayout = binding.bottomContainer
                    val childAt = findChildAt(emojiLayout, motionEvent.x)
                    // A touch landing in the gap between two images finds nothing, which keeps the
                    // previous hover instead of clearing it.
                    if (childAt != null && hoveredView != childAt) {
                        hoveredView = childAt
                        highlight?.let {
                            it.target = childAt
                            it.animate()
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // If nothing is hovered, for example when a press began in a gap and never reached
                // an image, lifting does nothing and the popup stays open.
                hoveredView?.let { view ->
                    view.getTag().toString()
                    val emojiLayout = binding.bottomContainer
                    val childCount = emojiLayout.childCount
                    // Stays -1 if the hovered view is no longer a child of the row;
                    // DockSelectRunnable then skips the selection and only clears the highlight.
                    var index = -1
                    for (i in 0 until childCount) {
                        if (emojiLayout.getChildAt(i) == view) {
                            index = i
                            break
                        }
                    }
                    emojiLayout.postDelayed(DockSelectRunnable(index, this), 200L)
                }
            }
        }
    }

    init {
        val decorView = context.getActivity()?.window?.decorView
        // getActivity may give null, or the decor view may not be a ViewGroup; either case leaves
        // this view without an overlay.
        if (decorView is ViewGroup) {
            parentView = decorView

            val inflate =
                LayoutInflater.from(context)
                    .inflate(R.layout.pop_emoji_select_view, parentView, false)
            var id = R.id.frame_label
            var frameLabel = ViewBindings.findChildViewById<View>(inflate, id) as FrameLayout?

            var id2 = R.id.ll_emoji
            // ll_emoji is looked up only when frame_label was found, so the exception names
            // whichever of the two is missing first.
            var emojiLayout = if (frameLabel != null) ViewBindings.findChildViewById<View>(inflate, id2) as LinearLayout? else null

            binding = if (frameLabel == null || emojiLayout == null) {
                throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(if (frameLabel == null) id else id2)}")
            } else {
                AdContainerBinding(inflate as FrameLayout, frameLabel, emojiLayout)
            }
        } else {
            parentView = null
            binding = null
        }

        emojis.add(DockEmoji(
            R.drawable.expression_thumbs,
            context.getString(R.string.App_Liked),
            DockEmojiEnum.THUMBS
        ))
        emojis.add(DockEmoji(
            R.drawable.expression_happy,
            context.getString(R.string.App_Interested),
            DockEmojiEnum.HAPPY
        ))
        emojis.add(DockEmoji(
            R.drawable.expression_surprise,
            context.getString(R.string.App_Surprised),
            DockEmojiEnum.SURPRISED
        ))
        emojis.add(DockEmoji(
            R.drawable.expression_sweat,
            context.getString(R.string.App_Reaction_Sad),
            DockEmojiEnum.SWEAT
        ))
        emojis.add(DockEmoji(
            R.drawable.expression_step_on,
            context.getString(R.string.App_Angry),
            DockEmojiEnum.ANGRY
        ))

        // Touches on the overlay outside the row go to ClickTouchListener.
        if (binding != null) {
            binding.rootLayout.setOnTouchListener(
                ClickTouchListener(this)
            )
        }
    }

    private fun setupTouchEvents(emojiLayout: ViewGroup) {
        emojiLayout.setOnTouchListener(DockTouchListener(this))
    }

    /**
     * Adds a new set of images and labels to the rows on every call, places them relative to
     * anchorView using global rects, and attaches the overlay to parentView.
     */
    fun show(anchorView: View, listener: EmojiSelectListener) {
        this.listener = listener

        val globalVisibleRect1 = Rect()
        anchorView.getGlobalVisibleRect(globalVisibleRect1)

        val globalVisibleRect2 = Rect()
        parentView?.getGlobalVisibleRect(globalVisibleRect2)

        val binding = this.binding
        if (binding != null) {
            val emojiLayout = binding.bottomContainer

            var up = false

            val layoutParams1 = emojiLayout.layoutParams
            if (layoutParams1 is FrameLayout.LayoutParams) {
                // For example, in a 2000 px tall window, an anchor whose top is at 300 px lies
                // above the 500 px quarter line, so the row hangs below it with topMargin set to
                // the anchor's bottom. An anchor at 1200 px instead gets a bottom-aligned row
                // whose bottomMargin is the window bottom minus the anchor top, which puts the row
                // just above the anchor.
                up = globalVisibleRect1.top < globalVisibleRect2.height() / 4
                if (up) {
                    layoutParams1.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    layoutParams1.topMargin = globalVisibleRect1.bottom
                } else {
                    layoutParams1.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    layoutParams1.bottomMargin = globalVisibleRect2.bottom - globalVisibleRect1.top
                }
            }
            emojiLayout.layoutParams = layoutParams1

            val frameLabel = binding.adContainer
            val layoutParams2 = frameLabel.layoutParams
            if (layoutParams2 is FrameLayout.LayoutParams) {
                // The label row takes the row's gravity and sits 48 dp further from the same edge,
                // which puts it on the side of the row away from the anchor.
                layoutParams2.gravity = (layoutParams1 as FrameLayout.LayoutParams).gravity
                if (up) {
                    layoutParams2.topMargin =
                        layoutParams1.topMargin + dpToPx(48).toInt()
                } else {
                    layoutParams2.bottomMargin =
                        layoutParams1.bottomMargin + dpToPx(48).toInt()
                }
            }
            frameLabel.layoutParams = layoutParams2

            // Each image is 40 dp wide with 8 dp margins on each side, leaving a 16 dp gap between
            // neighbours where findChildAt returns null; the tag holds the emoji's name.
            for (emoji in emojis) {
                val imageView = AppCompatImageView(context).apply {
                    setImageResource(emoji.resId)
                    tag = emoji.name
                    scaleType = ImageView.ScaleType.FIT_CENTER

                    layoutParams = LinearLayout.LayoutParams(
                        dpToPx(40).toInt(),
                        dpToPx(40).toInt()
                    ).apply {
                        leftMargin = dpToPx(8).toInt()
                        rightMargin = dpToPx(8).toInt()
                    }
                }

                emojiLayout.addView(imageView)

                val inflate = LayoutInflater.from(frameLabel.context)
                    .inflate(R.layout.pop_emoji_select_label, frameLabel, false)

                // A label layout whose root is not a TextView is still added, just without text.
                val textView = inflate as? TextView
                if (textView != null) {
                    textView.setText(emoji.name)
                }

                frameLabel.addView(inflate)
            }

            highlight = EmojiAnimator(
                emojiLayout,
                frameLabel,
                if (up) EmojiAnimator.Placement.BOTTOM else EmojiAnimator.Placement.TOP
            )

            setupTouchEvents(emojiLayout)
        }

        val parentView = this.parentView
        // Without a parent, the popup is never attached and popupShown stays false.
        if (parentView != null && binding != null) {
            parentView.addView(binding.rootLayout)
            popupShown = true

            // Once laid out, the row's position lets touches on the anchor map onto the emojis.
            val runnable = Runnable {
                emojiLeft = binding.bottomContainer.left
                emojiBottom = binding.bottomContainer.bottom
            }
            binding.bottomContainer.post(runnable)
        }
    }

    companion object {
        /**
         * Scans the children in order and returns the first whose left-to-right range, edges
         * included, contains touchX. touchX must be in the layout's own coordinates, and a touch
         * in a margin or past the last child gives null.
         */
        fun findChildAt(layout: LinearLayout, touchX: Float): View? {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val childAt = layout.getChildAt(i)
                if (touchX >= childAt.left && touchX <= childAt.right) {
                    childAt.tag.toString()
                    return childAt
                }
            }
            return null
        }
    }
}
