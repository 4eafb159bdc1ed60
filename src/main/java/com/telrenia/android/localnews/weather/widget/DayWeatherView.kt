/*
 * Draws a list of daily forecasts as rows, each with a day label, weather icon, high and low
 * temperature texts and a horizontal bar placing that day's range within the range of all days.
 * bindData turns WeatherInfo items into DayWeatherData rows, scales each day's temperatures to
 * fractions of the bar width and measures the text columns, then requests layout and a redraw.
 * onMeasure sizes the view from the row count and row height. onDraw renders all rows into a
 * cached bitmap, which is reused until the data or the view size changes. The day_rtl attribute,
 * read once at construction, mirrors the row layout.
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
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.util5.dpToPx
import app.ui.clicks.DayWeatherData
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.weather.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import math.RoundingUtils
import kotlin.math.min

class DayWeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var mMinTemp = 0 // 最低气温
    var mMinTempDate = "" // 最低气温是哪一天
    var rainDays = 0 // 雨雪天气的天数，为0表示无下雨天气
    /**
     * One row per bound day, in input order; row i is drawn at i * rowHeight.
     */
    private val entries = ArrayList<DayWeatherData>()
    /**
     * Starts true so the first onDraw builds a bitmap instead of reading the unassigned
     * mCacheBitMap; it is cleared only after a complete draw.
     */
    private var hasDataChanged = true //数据是否以及改变了
    /**
     * Default row height; onMeasure overwrites it with an even share of an exact height, and that
     * value stays for later measurements.
     */
    private var rowHeight = dpToPx(52) //单行的高度
    /**
     * Width of the temperature track in each row; temperature positions are fractions of it.
     */
    private val barMaxWidth = dpToPx(78) //最大宽度

    /**
     * Widest day label; the icon column is placed 12dp past it so icons line up across rows.
     */
    private var maxDayLabelWidth //日期描述      (周一、周二)
            = 0f
    private var maxLeftTextWidth //左边的气温
            = 0f
    private var maxRightTextWidth //右边气温
            = 0f
    private val dayTextPaint = TextPaint()
    private val tempTextPaint = TextPaint()

    /**
     * Set only from the day_rtl XML attribute, not from the view's layout direction.
     */
    private var isRtl = false
    /**
     * Assigned in onDraw; the cache check reads it only when hasDataChanged is false, which
     * happens only after a bitmap has been assigned.
     */
    private lateinit var mCacheBitMap: Bitmap
    /**
     * Once bindData sets this, onMeasure uses its own row-based sizing instead of the default.
     */
    private var cacheDirty = false

    fun bindData(dataList: List<WeatherInfo>) {
        // An empty list leaves the previous rows, values and cache unchanged.
        if (dataList.isEmpty()) return
        // 最低气温
        mMinTemp = 0
        // 最低气温是哪一天
        mMinTempDate = ""
        // 雨雪天气的天数，为0表示无下雨天气
        rainDays = 0
        entries.clear()
        maxDayLabelWidth = 0f
        maxLeftTextWidth = 0f
        maxRightTextWidth = 0f
        // Sentinels so the first day sets both extremes.
        var minTempTmp = Int.MAX_VALUE
        var maxTempTmp = Int.MIN_VALUE
        // The first item is labelled as today; later ones use their weekday string resource.
        dataList.forEachIndexed { index, it ->
            val time = if (index == 0) {
                context.getString(R.string.Weather_Date_Today)
            } else {
                context.getString(it.showWeekDayResId)
            }
            // A null weather counts as a dry day.
            if (it.weather?.isRainDay() ?: false) {
                rainDays++
            }
            // A day without main data shows 0 for both temperatures and still counts toward the
            // range.
            val min = it.main?.let { main -> RoundingUtils.roundTemp(main.tempMin) } ?: 0
            val max = it.main?.let { main -> RoundingUtils.roundTemp(main.tempMax) } ?: 0
            if (max > maxTempTmp) {
                maxTempTmp = max
            }
            // The strict comparison keeps the earliest day when several days share the lowest
            // temperature.
            if (min < minTempTmp) {
                mMinTemp = min
                mMinTempDate = it.currentDate
                minTempTmp = min
            }
            entries.add(
                DayWeatherData(
                    time,
                    it.resId,
                    min,
                    max
                )
            )
        }
        //上下各取波动波动范围
         maxTempTmp += 2
         minTempTmp -= 2

        // The 2-degree margin on each side keeps dValue at least 4, so the division below is never
        // by zero, and keeps the extreme days off the ends of the track.
        val dValue = maxTempTmp - minTempTmp
        // Fractions are measured from the track's left end, with higher temperatures nearer the
        // left: for days spanning 10 to 20 the range becomes 8 to 22 (dValue 14), so a day with 12
        // and 18 gets maxTempValue 1 - 4/14 ≈ 0.71 from its low and minTempValue 1 - 10/14 ≈ 0.29
        // from its high.
        entries.forEachIndexed { _, it ->
            // 柱状条在条形区域中的相对起止位置
            it.maxTempValue = 1.0 - (it.minTemperature - minTempTmp) / (dValue * 1.0)
            it.minTempValue = 1.0 - (it.maxTemperature - minTempTmp) / (dValue * 1.0)

            // Widths are measured with the same paints onDraw uses, so the column offsets match
            // the drawn text.
            var width = dayTextPaint.measureText(it.time)
            if (width > maxDayLabelWidth) {
                maxDayLabelWidth = width
            }
            width = tempTextPaint.measureText(it.maxTemperatureText)
            if (width > maxLeftTextWidth) {
                maxLeftTextWidth = width
            }
            width = tempTextPaint.measureText(it.minTemperatureText)
            if (width > maxRightTextWidth) {
                maxRightTextWidth = width
            }
        }
        // Both flags matter: cacheDirty switches onMeasure to row-based sizing, and hasDataChanged
        // forces the bitmap to be rebuilt.
        hasDataChanged = true
        cacheDirty = true
        // Layout is requested because a different row count changes the wrapped height.
        requestLayout()
        postInvalidate()
    }

    /**
     * Formats mMinTemp with a degree sign; when weatherUnitF is nonzero it converts from
     * Fahrenheit, e.g. 50 gives (18 * 5) / 9.0 = 10.0, rounded to 10°.
     */
    val minTemp: String
        get() {
            if (WeatherConst.weatherUnitF == 0) {
                return "$mMinTemp°"
            } else {
                val temp: Int = RoundingUtils.roundDouble((mMinTemp - 32) * 5 / 9.0) //华氏度转摄氏度
                return "$temp°"
            }
        }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Once drawn, the cached bitmap is reused until bindData sets hasDataChanged again
            // or the view size changes.
            if (!hasDataChanged && mCacheBitMap.width == width && mCacheBitMap.height == height) {
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
                return
            }
            // A fresh bitmap of the current size is made on each rebuild; a zero width or height
            // makes createBitmap throw, which the catch below logs.
            mCacheBitMap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            mCacheBitMap.eraseColor(Color.TRANSPARENT)
            val tempCanvas = Canvas(mCacheBitMap)
            // With no rows the cleared bitmap is never drawn and hasDataChanged stays true, so the
            // next draw rebuilds again.
            if (entries.isEmpty()) return
            for (position in entries.indices) {
                val index = position
                val entry = entries[index]
                // Row centre: with 52dp rows, row 2 is centred at 130dp.
                val y = position * rowHeight + rowHeight / 2
                // Text starts 16dp from the leading edge; in RTL x is the right end of the label,
                // so its measured width is subtracted.
                val x = if (isRtl) width - dpToPx(16) else 0f + dpToPx(16)
                // A baseline 6dp below the row centre places the text around the centre line.
                val dayTextBaseline = y + dpToPx(6)
                if (isRtl) {
                    tempCanvas.drawText(
                        entry.time,
                        x - dayTextPaint.measureText(entry.time),
                        dayTextBaseline,
                        dayTextPaint
                    )
                } else {
                    tempCanvas.drawText(entry.time, x, dayTextBaseline, dayTextPaint)
                }
                // A fresh drawable is fetched per row on every rebuild; the safe calls skip
                // drawing when none is returned.
                val iconDrawable: Drawable? =
                    ContextCompat.getDrawable(context, entry.weatherRes)
                //显示图标的位置
                val iconLeft = if (isRtl) {
                    // In RTL the icon's right edge sits 12dp left of the widest label, so its left
                    // edge also subtracts the 32dp icon width.
                    x - maxDayLabelWidth - dpToPx(32) - dpToPx(12)
                } else {
                    x + maxDayLabelWidth + dpToPx(12)
                }
                //计算图标的大小
                iconDrawable?.setBounds(
                    iconLeft.toInt(),
                    (y - dpToPx(16)).toInt(),
                    iconLeft.toInt() + dpToPx(32).toInt(),
                    (y + dpToPx(16)).toInt()
                )
                iconDrawable?.draw(tempCanvas)
                val margin = dpToPx(8)
                //绘制左边对应的气温
                if (isRtl) {
                    // RTL mirrors the row: the high text is pinned 16dp from the left edge, the
                    // bar starts after the widest high text plus a fixed 8f, and the low text
                    // begins 16dp after the bar.
                    tempCanvas.drawText(
                        entry.maxTemperatureText,
                        0f + dpToPx(16),
                        dayTextBaseline,
                        tempTextPaint
                    )
                    val left = dpToPx(16) + 8f + maxLeftTextWidth
                    val right = left + barMaxWidth
                    drawTempBar(left, y, right, tempCanvas, entry)
                    tempCanvas.drawText(
                        entry.minTemperatureText,
                        right + dpToPx(16),
                        dayTextBaseline,
                        tempTextPaint
                    )
                } else {
                    //绘制右边的气温
                    tempCanvas.drawText(
                        entry.minTemperatureText,
                        width - maxRightTextWidth - dpToPx(16),
                        dayTextBaseline,
                        tempTextPaint
                    )
                    //绘制中间部分 气温柱状图
                    val right = width - maxRightTextWidth - margin - dpToPx(16)
                    // LTR lays out from the right edge: the low column takes maxRightTextWidth
                    // inside a 16dp inset, the bar ends 8dp before it, and the high text ends 8dp
                    // before the bar.
                    val left = right - barMaxWidth
                    drawTempBar(left, y, right, tempCanvas, entry)
                    tempCanvas.drawText(
                        entry.maxTemperatureText,
                        left - maxLeftTextWidth - margin,
                        dayTextBaseline,
                        tempTextPaint
                    )
                }
            }
            canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
            // Cleared only after a full draw, so an exception partway through leaves the rebuild
            // pending.
            hasDataChanged = false
        } catch (t: Throwable) {
            // Any failure, including bitmap allocation errors, is only printed; that frame then
            // shows no rows.
            t.printStackTrace()
        }
    }


    /**
     * Draws a 4dp-tall gray track across the whole bar width, then a gradient segment over it
     * whose ends are the entry's fractions times barMaxWidth, offset by left.
     */
    private fun drawTempBar(
        left: Float,
        centerY: Float,
        right: Float,
        canvas: Canvas,
        data: DayWeatherData
    ) {
        val gradientPaint = Paint()
        val r = 2 // 柱状条角画角度
        // Eight values give an x and y radius for each of the four corners; a 2dp radius on a
        // 4dp-tall rect fully rounds the ends.
        val radiusArray = floatArrayOf(
            dpToPx(r),
            dpToPx(r),
            dpToPx(r),
            dpToPx(r),
            dpToPx(r),
            dpToPx(r),
            dpToPx(r),
            dpToPx(r)
        )

        //----绘制气温灰色的柱状图 灰色背景 ---
        val grayPaint = Paint()
        grayPaint.color = ContextCompat.getColor(context, color.c2)
        val grayRectF = RectF(
            left,
            centerY - dpToPx(r),
            right,
            centerY + dpToPx(r)
        )
        val grayPath = Path()
        grayPath.addRoundRect(grayRectF, radiusArray, Path.Direction.CW)
        canvas.drawPath(grayPath, grayPaint)

        // 按相对位置计算气温柱的起止
        val rectF = RectF(
            (data.maxTempValue * barMaxWidth).toFloat() + left,
            centerY - dpToPx(r),
            left + (data.minTempValue * barMaxWidth).toFloat(),
            centerY + dpToPx(r)
        )
        // The gradient goes from day_temp_end at rectF.right to day_temp_start at rectF.left, with
        // CLAMP holding the end colours beyond those points.
        gradientPaint.shader = LinearGradient(
            rectF.right,
            rectF.centerY(),
            rectF.left,
            rectF.centerY(),
            ContextCompat.getColor(context, R.color.day_temp_end),
            ContextCompat.getColor(context, R.color.day_temp_start),
            Shader.TileMode.CLAMP
        )
        val path = Path()
        path.addRoundRect(rectF, radiusArray, Path.Direction.CW)
        canvas.drawPath(path, gradientPaint)
    }

    /**
     * Both paints are left-aligned, which the RTL branch relies on when it subtracts measured
     * widths to right-align the day label.
     */
    init {
        dayTextPaint.color = ContextCompat.getColor(context, color.t1)
        dayTextPaint.isAntiAlias = true
        dayTextPaint.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18f,
                resources.displayMetrics
            )
        dayTextPaint.textAlign = Paint.Align.LEFT
        dayTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        tempTextPaint.color = ContextCompat.getColor(context, color.t1)
        tempTextPaint.isAntiAlias = true
        tempTextPaint.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                20f,
                resources.displayMetrics
            )
        tempTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        tempTextPaint.textAlign = Paint.Align.LEFT

        attrs?.run {
            val typeArray = context.obtainStyledAttributes(this, R.styleable.DayWeatherView)
            try {
                isRtl =
                    typeArray.getBoolean(R.styleable.DayWeatherView_day_rtl, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Recycled after reading; a failure in getBoolean is logged and isRtl stays false.
            typeArray.recycle()
        }

    }

    /**
     * Before bindData has set cacheDirty, the default View measurement is used.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (cacheDirty) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            // 75 is in pixels and is the width for UNSPECIFIED; AT_MOST caps it at the offered
            // size.
            var width = 75
            if (widthMode != MeasureSpec.EXACTLY) {
                when (widthMode) {
                    MeasureSpec.AT_MOST -> {
                        width = min(width, widthSize)
                    }
                }
            } else {
                width = widthSize
            }
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val height: Int
            // An exact height is split evenly with integer division, e.g. 312 px over 7 rows gives
            // rowHeight 44; with no rows, rowHeight is unchanged.
            if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize
                if (entries.size > 0) {
                    rowHeight = (height / entries.size).toFloat()
                }
            } else {
                // Otherwise the height wraps all rows at the current rowHeight, or is 75 px when
                // there are no rows.
                height = if (entries.size > 0) {
                    (rowHeight * entries.size).toInt()
                } else 75
            }
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
