/*
 * Draws a horizontal font-size slider with gearCount stops and turns touches into a gear. The
 * constructor reads colors, sizes, the gear count and a show style from XML and builds the paints.
 * Outside code must then set trackRect, reduceRect, largeRect, both icon bitmaps, stepWidth and
 * thumbY before anything is drawn or touched; viewWidth and viewHeight expose the measured size
 * for that. onTouchEvent maps the x position to a gear and moves the thumb through updateThumb.
 * When the gear differs from the listener's font value, it also stores the gear in MMKV and posts
 * it as a fragment result. onDraw paints a cached layer of track, icons and foot dots, then the
 * progress bar and thumb on top of it.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import app.ui.callbacks.FontSelectListener
import app.chat.UserCenter
import app.util5.dpToPx

class TypeFaceFontView(
    context: Context?,
    attributeSet: AttributeSet?,
) : View(context, attributeSet) {

    companion object {
        /**
         * These defaults are used when the XML leaves an attribute out. The sizes are converted
         * with dpToPx once, when the companion object is initialized.
         */
        private const val DEFAULT_GEAR_COUNT = 9

        private val DEFAULT_FOOT_RULE_SIZE = 8.dpToPx()
        private val DEFAULT_THUMB_SIZE = 40.dpToPx()

        private val DEFAULT_HEIGHT = 48.dpToPx()
        private val DEFAULT_WIDTH = 200.dpToPx()

        private val DEFAULT_REDUCE_IMAGE_SIZE = 14.dpToPx()
        private val DEFAULT_LARGE_IMAGE_SIZE = 20.dpToPx()
    }

    /**
     * Supplies the current font value and the fragment that receives gear changes. With no
     * listener, touches still move the thumb, but nothing is saved or sent.
     */
    @JvmField
    internal var listener: FontSelectListener? = null

    /**
     * rect and size
     */
    private var width: Float = DEFAULT_WIDTH
    /**
     * Together with width, starts at the default size and is overwritten by onMeasure. Inside this
     * class the two fields hide View's own width and height, which is why onDraw calls getWidth()
     * and getHeight() for the laid-out size.
     */
    private var height: Float = DEFAULT_HEIGHT
    /** The measured size, for the init job that lays out the track and icons. */
    val viewWidth: Float get() = width
    val viewHeight: Float get() = height
    /**
     * Computed once from the default height when the view is built; onMeasure does not update it,
     * so a different measured height needs it set again.
     */
    var cornerRadius: Float = height / 2

    /**
     * Until trackRect, reduceRect and largeRect are all set, onDraw draws nothing and
     * selectedPosition does not move the thumb.
     */
    @JvmField
    var trackRect: RectF? = null
    /**
     * Only right and bottom are ever written, so left and top stay 0 and the filled bar always
     * starts at the view's top-left corner.
     */
    private val progressRect: RectF = RectF()
    /**
     * Besides placing the small icon, its left edge is the origin for gear positions in touch
     * mapping, foot dots and updateThumb.
     */
    @JvmField
    var reduceRect: RectF? = null
    @JvmField
    var largeRect: RectF? = null

    /**
     * image and size
     */
    @JvmField
    var reduceImage: Bitmap? = null
    @JvmField
    var largeImage: Bitmap? = null

    var reduceImageSize: Float = DEFAULT_REDUCE_IMAGE_SIZE
    var largeImageSize: Float = DEFAULT_LARGE_IMAGE_SIZE

    /**
     * color
     */
    private var thumbEnableColor: Int = 0
    private var thumbEnableFootColor: Int = 0
    private var thumbColor: Int = 0
    private var thumbFootColor: Int = 0

    /**
     * gear settings
     */
    var gearCount: Int = DEFAULT_GEAR_COUNT
    /**
     * Gear n sits at reduceRect.left + n * stepWidth, and each touch band is one stepWidth wide.
     */
    @JvmField
    var stepWidth: Float = 0f

    /**
     * style settings
     */
    private var showImageStyle: Boolean = true

    private var showVipOnlyStyle: Boolean = false


    /**
     * thumb show view && position
     */
    val thumbCenter: PointF = PointF()
    /**
     * Serves as the vertical center of the thumb and dots, and also as the x of the thumb at gear
     * 0. It is computed from the default height, not the measured one.
     */
    var thumbY: Float = height / 2
    private var thumbSize: Float = DEFAULT_THUMB_SIZE
    private var footRuleSize: Float = DEFAULT_FOOT_RULE_SIZE


    /**
     * canvas draw view settings
     */
    private var cacheBitmap: Bitmap? = null

    private val bitmapPaint = Paint()

    /**
     * paint
     */
    private var trackPaint: Paint? = null
    /**
     * The paints stay null when the context is null; onDraw then returns at the trackPaint check
     * before any of the !! uses.
     */
    private var thumbPaint: Paint? = null
    private var thumbFootPaint: Paint? = null
    private var footRulePaint: Paint? = null
    private var progressPaint: Paint? = null


    init {

        if (context != null) {
            context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.TypeFaceFontView, 0, 0
            ).apply {

                try {

                    // thumb
                    thumbSize = getDimension(
                        R.styleable.TypeFaceFontView_fontThumbSize,
                        DEFAULT_THUMB_SIZE
                    )
                    // Translucent black by default; it is used only as thumbPaint's shadow layer.
                    val thumbShadowColor = getColor(
                        R.styleable.TypeFaceFontView_fontThumbShadowColor,
                        0x1A000000
                    )
                    thumbColor = getColor(
                        R.styleable.TypeFaceFontView_fontThumbColor,
                        ContextCompat.getColor(context, R.color.white)
                    )
                    thumbFootColor = getColor(
                        R.styleable.TypeFaceFontView_fontThumbFootColor,
                        ContextCompat.getColor(context, UiR.color.c5)
                    )

                    // The enable colors replace the thumb colors while a finger is down or moving.
                    // By default they swap c5 and white between the thumb and its center dot.
                    thumbEnableColor = getColor(
                        R.styleable.TypeFaceFontView_fontThumbEnableColor,
                        ContextCompat.getColor(context, UiR.color.c5)
                    )
                    thumbEnableFootColor = getColor(
                        R.styleable.TypeFaceFontView_fontThumbEnableFootColor,
                        ContextCompat.getColor(context, R.color.white)
                    )

                    // foot
                    footRuleSize = getDimension(
                        R.styleable.TypeFaceFontView_fontFootRuleSize,
                        DEFAULT_FOOT_RULE_SIZE
                    )
                    val footRuleColor = getColor(
                        R.styleable.TypeFaceFontView_fontFootRuleColor,
                        ContextCompat.getColor(context, UiR.color.c2)
                    )

                    // paint
                    val trackColor = getColor(
                        R.styleable.TypeFaceFontView_fontBackground,
                        ContextCompat.getColor(context, UiR.color.c2)
                    )
                    val progressColor = getColor(
                        R.styleable.TypeFaceFontView_fontProgress,
                        ContextCompat.getColor(context, UiR.color.c3)
                    )
                    // image
                    reduceImageSize = getDimension(
                        R.styleable.TypeFaceFontView_fontReduceImageSize,
                        DEFAULT_REDUCE_IMAGE_SIZE
                    )
                    largeImageSize = getDimension(
                        R.styleable.TypeFaceFontView_fontLargeImageSize,
                        DEFAULT_LARGE_IMAGE_SIZE
                    )

                    gearCount = getInteger(
                        R.styleable.TypeFaceFontView_fontSizeNumber,
                        DEFAULT_GEAR_COUNT
                    )

                    // 0 selects the image style and 1 the VIP-only style. Any other value leaves
                    // both off: no icons, all gearCount dots and no VIP check.
                    val showStyle = getInt(R.styleable.TypeFaceFontView_fontShowStyle, 0)
                    showImageStyle = showStyle == 0
                    showVipOnlyStyle = showStyle == 1

                    trackPaint = Paint().apply {
                        color = trackColor
                        isAntiAlias = true
                    }

                    progressPaint = Paint().apply {
                        color = progressColor
                        isAntiAlias = true
                    }

                    footRulePaint = Paint().apply {
                        color = footRuleColor
                        isAntiAlias = true
                    }

                    thumbPaint = Paint().apply {
                        color = thumbColor
                        isAntiAlias = true
                        // Gives the thumb a 4dp blurred shadow shifted 2dp down.
                        setShadowLayer(
                            4.dpToPx().toFloat(),
                            0f,
                            2.dpToPx().toFloat(), thumbShadowColor
                        )
                    }

                    thumbFootPaint = Paint().apply {
                        color = thumbFootColor
                        isAntiAlias = true
                    }

                    bitmapPaint.isFilterBitmap = true
                    bitmapPaint.isAntiAlias = true

                } finally {
                    recycle()
                }
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {


        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // AT_MOST clamps the current size to the limit, EXACTLY takes the limit, and UNSPECIFIED
        // keeps the current size. Because the field is reused across passes, a width clamped from
        // 600px to 400px stays 400 under a later AT_MOST 500.
        width = when (widthMode) {
            MeasureSpec.AT_MOST -> {
                if (width > widthSize) widthSize.toFloat()
                else width
            }
            MeasureSpec.EXACTLY -> widthSize.toFloat()
            else -> width
        }

        height = when (heightMode) {
            MeasureSpec.AT_MOST -> {
                if (height > heightSize) heightSize.toFloat()
                else height
            }
            MeasureSpec.EXACTLY -> heightSize.toFloat()
            else -> height
        }

        setMeasuredDimension(width.toInt(), height.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event) {
            null -> false
            else -> {

                // invalid
                reduceRect ?: return false

                // A missing reduceRect means the layout is not set yet, and the touch is refused.
                // In VIP-only style, a touch from a non-VIP user opens ProductionActivity and
                // returns false, so the view gets no further events of that gesture.
                if (!UserCenter.isVip() && showVipOnlyStyle) {
                    ProductionActivity.Starter.start(
                        context,
                        "Notification_PushTime",
                        null,
                    )
                    return false
                }

                // which position to gear
                var gear = 0
                val touchX = event.x

                // Let base be reduceRect.left + thumbY. Gear 0 covers x below base, and gear n (1
                // to gearCount-1) covers (base + (n-1)*stepWidth, base + n*stepWidth]. Example
                // with base 24, stepWidth 20 and gearCount 9: x 10 gives 0, x 50 falls in (44, 64]
                // and gives 2, and x 200 matches no band and gives 8.
                when {
                    // first gear
                    touchX < (reduceRect!!.left + thumbY) -> gear = 0
                    else -> {
                        for (index in 0..gearCount) {
                            // The range runs to gearCount, but this check stops matching after
                            // index gearCount-2, so no band produces a gear above gearCount-1.
                            if (index + 1 < gearCount) {
                                if (
                                    touchX > (reduceRect!!.left + thumbY + index * stepWidth) &&
                                    touchX <= (reduceRect!!.left + thumbY + (index + 1) * stepWidth)
                                ) {
                                    gear = index + 1
                                    break
                                }
                            }
                        }

                        // Reached when x lies past the last band, or exactly on base, so the gear
                        // snaps to the last one.
                        if (gear == 0) gear = gearCount - 1
                    }
                }

                // update thumb position
                updateThumb(gear)

                // callback event to the owner
                listener?.apply {

                    // Only a changed gear is saved and published, so dragging within one gear
                    // sends a single result. The MMKV key is the one savedFontPosition reads; a
                    // failed write is swallowed and the result is still sent.
                    if (this.font.element != gear) {
                        this.font.element = gear

                        try {
                            MMKV.defaultMMKV().encode("news_content_font_gear", gear)
                        } catch (e: Exception) {
                            e.toString()
                        }

                        // Fragment result listeners for typeface_font_request_key receive the gear
                        // under type_font_gear.
                        fragment.setFragmentResult(
                            "typeface_font_request_key",
                            Bundle().apply {
                                putInt("type_font_gear", gear)
                            }
                        )
                    }
                }

                // thumb colors for the pressed state
                when (event.action) {
                    // Down and move show the enable colors; up, cancel and any other action
                    // restore the normal ones.
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_MOVE -> {
                        thumbPaint?.color = thumbEnableColor
                        thumbFootPaint?.color = thumbEnableFootColor
                    }
                    else -> {
                        thumbPaint?.color = thumbColor
                        thumbFootPaint?.color = thumbFootColor
                    }
                }
                // Redraws so the moved thumb and new colors appear; returning true keeps the rest
                // of the gesture's events coming.
                postInvalidate()
                true
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // invalid conditions
        trackPaint ?: return
        // Every rect, both images and the track and foot paints must be set; until then the view
        // stays blank.
        footRulePaint ?: return
        trackRect ?: return
        reduceImage ?: return
        reduceRect ?: return
        largeImage ?: return
        largeRect ?: return

        // The first complete draw renders the static layer into an offscreen bitmap at the
        // laid-out size and copies it to the screen; every later draw only copies it.
        if (cacheBitmap == null) {
            // init bitmap
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)

            // bind cacheBitmap to canvas
            cacheBitmap?.let { cache ->
                with(Canvas(cache)) {
                    // draw background to cacheCanvas
                    drawRoundRect(trackRect!!, cornerRadius, cornerRadius, trackPaint!!)

                    if (showImageStyle) {
                        drawBitmap(reduceImage!!, null, reduceRect!!, bitmapPaint)
                        drawBitmap(largeImage!!, null, largeRect!!, bitmapPaint)
                    }

                    // draw foot rule to cacheCanvas
                    if (showImageStyle) {
                        // Image style draws dots only for gears 1 to gearCount-2 and leaves the
                        // ends to the icons. With gearCount 9 that is 7 dots at reduceRect.left +
                        // index * stepWidth.
                        repeat(gearCount - 1) { index ->
                            if (index != 0) {
                                drawCircle(
                                    reduceRect!!.left + index * stepWidth, thumbY,
                                    footRuleSize / 2, footRulePaint!!
                                )
                            }
                        }
                    } else {
                        // Without icons, all gearCount dots are drawn. The first sits at
                        // reduceRect's center, the last the same distance in from the right edge,
                        // and the rest on the stepWidth grid.
                        repeat(gearCount) { index ->
                            when (index) {
                                0 -> {
                                    drawCircle(
                                        reduceRect!!.centerX(), thumbY,
                                        footRuleSize / 2, footRulePaint!!
                                    )
                                }
                                gearCount - 1 -> {
                                    drawCircle(
                                        this@TypeFaceFontView.getWidth() - reduceRect!!.centerX(), thumbY,
                                        footRuleSize / 2, footRulePaint!!
                                    )
                                }
                                else -> {
                                    drawCircle(
                                        reduceRect!!.left + index * stepWidth, thumbY,
                                        footRuleSize / 2, footRulePaint!!
                                    )
                                }
                            }
                        }
                    }

                    // Runs inside with(Canvas(cache)), but canvas here is still onDraw's
                    // parameter, so the new layer reaches the screen on this same pass.
                    canvas.drawBitmap(cache, 0f, 0f, null)
                }
            }
        } else {
            // use cached bitmap
            cacheBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        }


        // draw progress
        canvas.drawRoundRect(
            progressRect,
            cornerRadius,
            cornerRadius,
            progressPaint!!
        )

        // draw thumb
        canvas.drawCircle(
            thumbCenter.x,
            thumbY,
            thumbSize / 2,
            thumbPaint!!
        )

        // A foot-sized dot in thumbFootPaint's color marks the thumb's center.
        canvas.drawCircle(
            thumbCenter.x,
            thumbY,
            footRuleSize / 2,
            thumbFootPaint!!
        )
    }

    /**
     * The font gear the slider last saved; 2 when none is stored.
     */
    val savedFontPosition: Int
        get() = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)

    /**
     * Moves the thumb to a gear and redraws, once the slider's rects are set.
     */
    var selectedPosition: Int = -1
        set(value) {
            field = value
            // Negative values are stored but move nothing. A value set before the rects exist is
            // stored, and this setter does not apply it later.
            if (value >= 0 && trackRect != null && reduceRect != null) {
                updateThumb(value)
                invalidate()
            }
        }

    /**
     * Sets the filled bar's right edge and the thumb center for a gear, but does not redraw. Gear
     * 0 empties the bar and puts the thumb at x = thumbY. The last gear fills to trackRect.right.
     * Other gears end cornerRadius past the gear point: with reduceRect.left 0, stepWidth 20,
     * cornerRadius 24 and gear 3, the bar ends at 84 and the thumb sits at 60. The last two
     * branches need trackRect or reduceRect to be set.
     */
    fun updateThumb(progress: Int) {
        progressRect.bottom = height
        when (progress) {
            0 -> {
                progressRect.right = 0f
                thumbCenter.apply {
                    x = thumbY
                    y = thumbY
                }
            }
            gearCount - 1 -> {
                progressRect.right = trackRect!!.right
                thumbCenter.apply {
                    y = thumbY
                    x = progressRect.right - cornerRadius
                }
            }
            else -> {
                progressRect.right = reduceRect!!.left + progress * stepWidth + cornerRadius
                thumbCenter.apply {
                    y = thumbY
                    x = progressRect.right - cornerRadius
                }
            }
        }
    }
}
