/*
 * Draws a horizontally scrollable chart of up to 24 hourly forecasts. Each column shows an hour
 * label, a weather icon and a temperature, above a line and a gradient-filled area whose heights
 * follow the temperatures. setPoints turns the forecast list into HourWeatherPoint columns with x
 * and y positions, then requests layout and a redraw. onMeasure widens the view to fit every
 * column and sets maxScrollOffset, and onDraw renders everything once into a cached bitmap, then
 * only copies that bitmap shifted by scrollOffset. Drags and flings change scrollOffset through
 * the overridden scrollTo, which clamps it to 0..maxScrollOffset, and a tap near the trailing
 * circle calls onMoreClickListener.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.weather.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.util5.dpToPx
import app.ui.clicks.HourWeatherPoint
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import com.telrenia.android.localnews.ui.R as UiR

class HourWeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    //True for right-to-left text
    private var isRtl = false
    /**
     * Set once a gesture moves far enough to count as a drag; ACTION_UP checks it so a drag that
     * ends over the more circle is not taken as a tap.
     */
    private var isDragging = false
    /**
     * Columns built by setPoints: tempValueAlt holds each column's horizontal centre and tempValue
     * the y of its point on the line.
     */
    private var items = ArrayList<HourWeatherPoint>()

    //Line segment horizontal spacing
    private var itemWidth = 0F

    //Vertical start point of the chart
    private val chartTop = dpToPx(120)
    /**
     * Vertical span the padded temperature range is mapped onto: the highest padded value lands at
     * chartTop and the lowest at chartTop plus this height.
     */
    private val chartHeight = dpToPx(40)
    /**
     * Holds the whole rendered chart; it is created in onDraw only while cacheDirty is true, so it
     * is never read before the first such draw.
     */
    private lateinit var cacheBitmap: Bitmap
    /**
     * Set by setPoints and cleared once onDraw has rebuilt cacheBitmap.
     */
    private var cacheDirty = true
    private val hourTextPaint = TextPaint()
    private val tempTextPaint = TextPaint()
    private val linePaint = Paint()
    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val moreIconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1A1B1254")
        style = Paint.Style.FILL
    }

    /**
     * Runs fling animations, which computeScroll polls frame by frame; velocityTracker receives
     * every touch event.
     */
    private val scroller = OverScroller(context)
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()

    // Finger scroll position
    private var lastTouchX = 0F
    /**
     * Only updated on ACTION_DOWN, so vertical travel is measured from where the finger went down,
     * not from the previous move.
     */
    private var lastTouchY = 0F
    /**
     * Horizontal travel from this point decides whether the gesture counts as a drag.
     */
    private var downTouchX = 0F

    /**
     * Current horizontal scroll in pixels, applied as a negative canvas translation in onDraw;
     * scrollTo keeps it within 0..maxScrollOffset.
     */
    private var scrollOffset = 0
    /**
     * onMeasure sets this to how far the content is wider than the view, or 0 when the content
     * fits.
     */
    private var maxScrollOffset = 1080
    /**
     * False until setPoints gets a non-empty list; until then onDraw draws nothing and onMeasure
     * uses the View default.
     */
    private var hasData: Boolean = false
    /**
     * Read when the bitmap is built and on every tap, so a change after the first draw moves the
     * tap behaviour at once, but the drawn circle only changes after setPoints runs again.
     */
    var showMoreIcon = true

    /**
     * Vertical travel, in raw pixels rather than dp, that hands the gesture back to the parent.
     */
    private val touchSlop = 150

    init {
        hourTextPaint.apply {
            color = ContextCompat.getColor(context, UiR.color.t1)
            isAntiAlias = true
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16F,
                resources.displayMetrics
            )
            textAlign = Paint.Align.CENTER
        }
        tempTextPaint.apply {
            color = ContextCompat.getColor(context, UiR.color.t1)
            isAntiAlias = true
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18F,
                resources.displayMetrics
            )
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        //Fold line
        linePaint.apply {
            strokeWidth = 3f
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.hour_line_color)
        }

        //Area Shading
        areaPaint.apply {
            strokeWidth = 2f
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
        // Attributes apply only when an attribute set is given; a read error is printed and the
        // defaults stay, and the typed array is recycled either way.
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.HourWeatherView).run {
                try {
                    isRtl = getBoolean(R.styleable.HourWeatherView_hour_rtl, false)
                    showMoreIcon = getBoolean(R.styleable.HourWeatherView_show_more_icon, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                recycle()
            }
        }
    }

    /**
     * Rebuilds items from the forecast list; an empty list is ignored and leaves the earlier data
     * and cached drawing as they were.
     */
    fun setPoints(data: List<WeatherInfo>) {
        if (data.isEmpty()) {
            return
        }
        var index = 0
        var indexHigh = 0
        var lowTemp = Int.MAX_VALUE
        var highTemp = Int.MIN_VALUE
        items.clear()
        itemWidth = dpToPx(76).toFloat()
        var startY = dpToPx(10)
        // 是否反转数据
        val lastIndex = if (isRtl) {
            // In right-to-left mode the Now label goes on the last column kept, which after the
            // reversal below is the list's first entry; otherwise it goes on column 0.
            min(data.size, 24) - 1
        } else {
            0
        }
        // Reverses the caller's list in place, so the caller sees the new order afterwards; the
        // list passed in must actually be mutable.
        if (isRtl) {
            (data as MutableList<WeatherInfo>).reverse()
        }
        (if (isRtl) data.takeLast(24) else data).forEach {
            // Only the first 24 entries get columns; later ones are skipped.
            if (index > 23) {
                return@forEach
            }
            val timeNow = index == lastIndex
            val time = if (timeNow) {
                context.getString(R.string.Weather_Date_Now)
            } else {
                "${it.showHour}:00"
            }
            val icon = it.resId
            val temp = it.main?.temp?.roundToInt() ?: 0
            // The strict comparison keeps the first column holding the highest temperature, and
            // that column's point later starts the area gradient.
            if (temp > highTemp) {
                highTemp = temp
                indexHigh = index
            }
            if (temp < lowTemp) {
                lowTemp = temp
            }
            val point = HourWeatherPoint(
                time, icon, temp
            )
            // Column centre: 10dp of lead plus half of a 76dp column puts the centres at 48dp,
            // 124dp, 200dp and so on.
            point.tempValueAlt = itemWidth / 2 + startY
            startY += itemWidth
            items.add(point)
            index++
        }

        // 数值扩展2为了轴有一定余量，在数值最大和最小时折线图不至于太突兀
        lowTemp -= 2
        highTemp += 2
        // A padded minimum of -1 or -2, meaning a raw minimum of 1 or 0, is raised to 0; the range
        // then stays at least 2, so the division below never divides by zero.
        if (lowTemp < 0 && lowTemp >= -2) {
            lowTemp = 0
        }

        val max = highTemp - lowTemp
        index = 0
        items.forEach {
            // Example: temperatures 20 to 30 pad to 18 and 32, a range of 14; 25 gives percent 0.5
            // and a point 20dp below chartTop, and higher temperatures sit nearer chartTop.
            val percent = (it.temperature - lowTemp).toFloat() / max
            it.tempValue = chartTop + (chartHeight - (percent * chartHeight))

            if (indexHigh == index) {
                // The fill gradient runs from the highest point down to 200dp, so its top colour
                // begins at the chart's peak.
                val shader = LinearGradient(
                    0F,
                    it.tempValue,
                    0F,
                    dpToPx(200).toFloat(),
                    ContextCompat.getColor(context, R.color.hour_weather_top_shadow),
                    ContextCompat.getColor(context, R.color.hour_weather_bottom_shadow),
                    Shader.TileMode.CLAMP
                )
                areaPaint.shader = shader
            }
            index++
        }
        // Marks the bitmap stale and asks for a new measure, which resizes the view and recomputes
        // maxScrollOffset, before the redraw.
        cacheDirty = true
        hasData = true
        requestLayout()
        postInvalidate()
    }

    /**
     * While a fling runs, each step moves scrollOffset through the clamping scrollTo and asks for
     * another frame until the scroller finishes.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidate()
        }
    }

    @SuppressLint("DrawAllocation", "UseCompatLoadingForDrawables")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hasData) {
            return
        }
        // Draws everything into an offscreen bitmap of the current view size; later frames skip
        // this block and only redraw the bitmap at the new offset.
        if (cacheDirty) {
            cacheBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            cacheBitmap.let {
                it.eraseColor(Color.TRANSPARENT)
                val tempCanvas = Canvas(it)
                val linePath = Path()
                val areaPath = Path()

                if (items.isEmpty()) {
                    return
                }
                items.forEachIndexed { index, item ->
                    val rectCenter = item.tempValueAlt
                    val rectYCenter = item.tempValue
                    // Half of 16dp, so the hour label's baseline sits at 7dp plus 8dp, 15dp from
                    // the top.
                    val hourOffset = dpToPx(16) / 2
                    // 时间
                    tempCanvas.drawText(
                        item.time,
                        rectCenter,
                        dpToPx(7) + hourOffset,
                        hourTextPaint
                    )
                    // Icon
                    val drawable = resources.getDrawable(item.weatherRes, null)
                    // A 32dp-square icon centred on the column, spanning 37dp to 69dp vertically.
                    drawable.setBounds(
                        rectCenter.toInt() - dpToPx(16).toInt(),
                        dpToPx(37).toInt(),
                        rectCenter.toInt() + dpToPx(16).toInt(),
                        dpToPx(69).toInt()
                    )
                    drawable.draw(tempCanvas)
                    // 气温
                    val name = if (WeatherConst.weatherUnitF == 0) {
                        // When weatherUnitF is non-zero, the stored value is converted from
                        // Fahrenheit to Celsius for display: 77 gives 45 × 5 / 9 = 25°, and 50
                        // gives 10°.
                        item.temperature.toString() + "°"
                    } else {
                        (((item.temperature - 32) * 5 / 9.toDouble()).roundToInt()
                            .toString() + "°")
                    }
                    // The temperature baseline sits at 89dp from the top.
                    tempCanvas.drawText(
                        name,
                        rectCenter,
                        dpToPx(12) + dpToPx(77),
                        tempTextPaint
                    )
                    //顶点
                    if (index == 0) {
                        //区域图
                        linePath.moveTo(rectCenter, rectYCenter)
                        // The area outline starts on the bottom edge below the first point; at the
                        // last point it drops back to the bottom and closes, so the fill covers
                        // everything under the line.
                        areaPath.moveTo(rectCenter, height.toFloat())
                        areaPath.lineTo(rectCenter, rectYCenter)
                    } else if (index == items.size - 1) {
                        linePath.lineTo(rectCenter, rectYCenter)
                        areaPath.lineTo(rectCenter, rectYCenter)
                        areaPath.lineTo(rectCenter, height.toFloat())
                        areaPath.close()
                    } else {
                        linePath.lineTo(rectCenter, rectYCenter)
                        areaPath.lineTo(rectCenter, rectYCenter)
                    }
                }
                // The area is painted before the line so the line stays on top.
                tempCanvas.drawPath(areaPath, areaPaint)
                tempCanvas.drawPath(linePath, linePaint)

                if (items.isNotEmpty() && showMoreIcon) {
                    // The more circle sits one column past the last centre, in the extra column
                    // onMeasure adds; onTouchEvent uses the same centre and 19dp radius for its
                    // hit test.
                    val rectCenter = items.last().tempValueAlt + itemWidth
                    val rectYCenter = dpToPx(53).toFloat()
                    // 绘制圆形背景
                    tempCanvas.drawCircle(
                        rectCenter,
                        rectYCenter,
                        dpToPx(19).toFloat(),
                        moreIconPaint
                    )
                    // 绘制更多icon
                    val drawable = resources.getDrawable(
                        UiR.drawable.icon_line_arrow_right_small,
                        null
                    )
                    if (drawable != null) {
                        val arrowHalfSize = dpToPx(7).toInt()
                        drawable.setBounds(
                            rectCenter.toInt() - arrowHalfSize,
                            rectYCenter.toInt() - arrowHalfSize,
                            rectCenter.toInt() + arrowHalfSize,
                            rectYCenter.toInt() + arrowHalfSize
                        )
                        drawable.setTint(Color.parseColor("#1F1255"))
                        drawable.draw(tempCanvas)
                    }
                }

                // A rebuild in right-to-left mode always jumps to the far end, where the Now
                // column is; otherwise the old offset is kept but cut to the current maximum.
                scrollOffset = if (isRtl) maxScrollOffset else min(scrollOffset, maxScrollOffset)
                // The bitmap is shifted left by scrollOffset instead of using the View's own
                // scroll position, which the overridden scrollTo never changes.
                canvas.translate(-scrollOffset.toFloat(), 0F)
                canvas.drawBitmap(it, 0f, 0f, null)
                cacheDirty = false
            }
        } else {
            canvas.translate(-scrollOffset.toFloat(), 0F)
            canvas.drawBitmap(cacheBitmap, 0f, 0f, null)
        }
    }

    /**
     * With data and an exact width, the measured width becomes the full content width: 20dp, plus
     * one column per item, plus one for the more circle. For example, 24 columns of 76dp give
     * 1920dp. maxScrollOffset becomes how far that exceeds the given width. Other width or height
     * modes cap the size at 75 pixels, and maxScrollOffset keeps its earlier value.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (hasData) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val availableWidth: Int
            availableWidth = if (widthMode == MeasureSpec.EXACTLY) {
                val targetWidth =
                    (dpToPx(20) + itemWidth * items.size + itemWidth).toInt()
                maxScrollOffset = (targetWidth - widthSize).coerceAtLeast(0)
                targetWidth
            } else if (widthMode == MeasureSpec.AT_MOST) {
                min(75, widthSize)
            } else {
                75
            }

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val availableHeight: Int = if (heightMode == MeasureSpec.EXACTLY) {
                heightSize
            } else if (heightMode == MeasureSpec.AT_MOST) {
                min(75, heightSize)
            } else {
                75
            }
            setMeasuredDimension(availableWidth, availableHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the tracker so the velocity read at ACTION_UP covers the whole
        // gesture.
        velocityTracker.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops a running fling at its current offset.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastTouchX = event.x
                lastTouchY = event.y
                downTouchX = event.x

                // 初始化状态
                isDragging = false

                // Claims the gesture from the parent at once; it is handed back only if the finger
                // moves far enough vertically.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = abs(event.y - lastTouchY)
                // Vertical travel from the down point beyond touchSlop marks a drag and lets the
                // parent intercept the rest of the gesture.
                if (!isDragging && deltaY > touchSlop) {
                    isDragging = true

                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Every move except the one that first crosses the vertical threshold scrolls
                    // horizontally; horizontal travel past the system slop also counts as a drag,
                    // so no tap fires on release.
                    if (abs(event.x - downTouchX) > ViewConfiguration.get(context).scaledTouchSlop) {
                        isDragging = true
                    }
                    val deltaX = event.x - lastTouchX
                    // Moving the finger left gives a negative deltaX, which raises scrollOffset
                    // and reveals later columns; scrollTo then clamps the value.
                    scrollOffset -= deltaX.toInt()
                    scrollTo(scrollOffset, 0)
                    lastTouchX = event.x
                }
            }

            MotionEvent.ACTION_UP -> {
                // 点击事件
                if (!isDragging && items.isNotEmpty() && showMoreIcon) {
                    // 点击更多
                    val touchXReal = event.x + scrollOffset
                    val rectCenter = items.last().tempValueAlt + itemWidth
                    val rectYCenter = dpToPx(53).toFloat()
                    val moreIconRadius = dpToPx(19)
                    if (touchXReal >= rectCenter - moreIconRadius - dpToPx(20) && touchXReal <= (rectCenter + moreIconRadius) + dpToPx(20)
                        && event.y >= rectYCenter - moreIconRadius - dpToPx(20) && event.y <= (rectYCenter + moreIconRadius) + dpToPx(20)
                    ) {
                        onMoreClickListener?.let {
                            it()
                        }
                    }
                }

                // 计算当前速度
                velocityTracker.computeCurrentVelocity(1000)
                val velocityX = velocityTracker.xVelocity.toInt()
                scroller.fling(
                    scrollOffset,
                    0,
                    -velocityX,
                    0,
                    0,
                    maxScrollOffset,
                    0,
                    0
                )
                invalidate()
            }
        }
        // Consumes every event so the view keeps receiving the whole gesture.
        return true
    }

    /**
     * Clamps x to 0..maxScrollOffset and ignores y; the superclass method is not called, so only
     * scrollOffset changes and onDraw applies it.
     */
    override fun scrollTo(x: Int, y: Int) {
        val newScrollX = when {
            x < 0 -> 0
            x > maxScrollOffset -> maxScrollOffset
            else -> x
        }
        scrollOffset = newScrollX
        invalidate()
    }

    /**
     * Called on a tap inside the more circle's hit area while showMoreIcon is true; when it is
     * null, such taps do nothing.
     */
    var onMoreClickListener: (() -> Unit)? = null
}
