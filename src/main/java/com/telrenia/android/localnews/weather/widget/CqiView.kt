/*
 * Draws a horizontal scale of five joined gradient slices, with a round indicator placed along it
 * by progress, a fraction of the bar's width. onDraw paints everything into an offscreen bitmap
 * and then copies that bitmap to the view's canvas. With cacheEnabled on, later frames reuse the
 * bitmap until needsRedraw is set true again, so a caller that changes progress, indicatorColor or
 * the view size must set it. onMeasure applies its own 75 px rules only while caching is on.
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
import android.util.AttributeSet
import android.view.View
import app.format.dpToPx
import com.telrenia.android.localnews.weather.R
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min

/** The dp value in pixels, as a property. */
private val Int.dpToPx: Float get() = dpToPx()

class CqiView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // Also switches onMeasure from standard View sizing to the 75 px rules below.
    var cacheEnabled: Boolean = false
    // Fill of the indicator circle, read only while a fresh bitmap is painted.
    var indicatorColor: Int = 0

    // Created on the first onDraw, since needsRedraw starts true and without caching every frame
    // rebuilds it.
    private lateinit var mCacheBitMap: Bitmap

    var needsRedraw: Boolean = true

    // 0 puts the indicator centre at the bar's left end and 1 at its right end.
    var progress = 0f

    val maxValue = 300
    private val defaultSize = 50f

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        try {
            // Leaves 13 dp on each side, the 9 dp indicator radius plus the 4 dp stroke width, so
            // the circle stays inside the view at either end.
            val leftPadding = 4.dpToPx.toFloat() + 9.dpToPx.toFloat()
            if (!cacheEnabled || needsRedraw) {
                // A zero width or height makes createBitmap throw. The catch below absorbs this
                // and leaves needsRedraw true.
                mCacheBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCacheBitMap.eraseColor(Color.TRANSPARENT)

                val canvasBitmap = Canvas(mCacheBitMap)
                val contentWidth = width - 2f * leftPadding
                // For example, at 300 px wide and 2 px per dp, padding is 26 px, content is 248 px
                // and each slice is 49.6 px.
                val sliceWidth = contentWidth / 5.0
                val startY = height / 2.0
                for (i in 0 until 5) {
                    val startColor: Int
                    val endColor: Int
                    // The eight radii are x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left. Only the first slice's left corners and the last slice's right
                    // corners are rounded by 5 dp. Each slice ends on the colour the next one
                    // starts with, so the five read as one bar.
                    val cornerRadius: FloatArray = when (i) {
                        0 -> {
                            startColor = ContextCompat.getColor(context, R.color.aqi_1)
                            endColor = ContextCompat.getColor(context, R.color.aqi_2)
                            floatArrayOf(
                                5.dpToPx.toFloat(),
                                5.dpToPx.toFloat(),
                                0f,
                                0f,
                                0f,
                                0f,
                                5.dpToPx.toFloat(),
                                5.dpToPx.toFloat()
                            )
                        }
                        1 -> {
                            startColor = ContextCompat.getColor(context, R.color.aqi_2)
                            endColor = ContextCompat.getColor(context, R.color.aqi_3)
                            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        }
                        2 -> {
                            startColor = ContextCompat.getColor(context, R.color.aqi_3)
                            endColor = ContextCompat.getColor(context, R.color.aqi_4)
                            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        }
                        3 -> {
                            startColor = ContextCompat.getColor(context, R.color.aqi_4)
                            endColor = ContextCompat.getColor(context, R.color.aqi_5)
                            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        }
                        else -> {
                            startColor = ContextCompat.getColor(context, R.color.aqi_5)
                            endColor = ContextCompat.getColor(context, R.color.aqi_6)
                            floatArrayOf(
                                0f,
                                0f,
                                5.dpToPx.toFloat(),
                                5.dpToPx.toFloat(),
                                5.dpToPx.toFloat(),
                                5.dpToPx.toFloat(),
                                0f,
                                0f
                            )
                        }
                    }

                    val paint = Paint()
                    // Each slice is 10 dp tall and centred vertically in the view.
                    val rect = RectF(
                        (leftPadding + i * sliceWidth).toFloat(),
                        (startY - 5.dpToPx.toFloat()).toFloat(),
                        (leftPadding + (i + 1) * sliceWidth).toFloat(),
                        (startY + 5.dpToPx.toFloat()).toFloat()
                    )
                    paint.shader = LinearGradient(
                        rect.left, rect.centerY(), rect.right, rect.centerY(), // 渐变的起止坐标
                        startColor, endColor, // 渐变的起始颜色和结束颜色
                        Shader.TileMode.CLAMP
                    )

                    val path = Path()
                    path.addRoundRect(
                        rect,
                        cornerRadius,
                        Path.Direction.CW
                    )

                    canvasBitmap.drawPath(path, paint)
                }

                // With the numbers above and progress 0.5, this is 26 + 124 = 150 px.
                val progressX = leftPadding + contentWidth * progress
                val progressRadius: Float = 9.dpToPx.toFloat()
                val indicatorPaint = Paint()
                indicatorPaint.color = indicatorColor
                indicatorPaint.style = Paint.Style.FILL
                indicatorPaint.isAntiAlias = true
                canvasBitmap.drawCircle(
                    progressX,
                    startY.toFloat(),
                    progressRadius,
                    indicatorPaint
                )

                // Drawn after the fill on the same circle, so it outlines the circle, with half
                // the stroke outside the 9 dp radius.
                val strokePaint = Paint()
                strokePaint.color = ContextCompat.getColor(context, R.color.aqi_stroke)
                strokePaint.style = Paint.Style.STROKE
                strokePaint.strokeWidth = 4.dpToPx.toFloat()
                strokePaint.isAntiAlias = true
                canvasBitmap.drawCircle(
                    progressX,
                    startY.toFloat(),
                    progressRadius,
                    strokePaint
                )

                // needsRedraw is cleared only after a full paint, so a throw above leaves it set
                // and the next frame retries.
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
                needsRedraw = false
            } else {
                // Reuses the old bitmap as it is, even if size, progress or colour have changed
                // since.
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
            }
        } catch (tr: Throwable) {
            // Any failure is printed, and nothing more is drawn this frame.
            tr.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!cacheEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val width: Int
        width = when (widthMode) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            // Width takes the larger of 75 px and the limit, while height below takes the smaller,
            // so a 200 px limit on both gives 200 × 75.
            MeasureSpec.AT_MOST -> {
                max(75, widthSize)
            }
            else -> {
                // UNSPECIFIED falls back to 75 raw pixels, not dp.
                75
            }
        }
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val height: Int
        height = when (heightMode) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            MeasureSpec.AT_MOST -> {
                min(75, heightSize)
            }
            else -> {
                75
            }
        }
        setMeasuredDimension(width, height)
    }
}
