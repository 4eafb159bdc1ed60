/*
 * Lets a SeekBar switch between three visual presets; setMode sets padding, pins the track height
 * and swaps the thumb and progress drawables for the chosen SeekBarMode. setMaxMin writes one
 * value to both the minimum and maximum height so the track is exactly that tall. From Android Q
 * it uses the public setters; earlier versions write ProgressBar's private fields by reflection
 * and request a layout, and a reflection failure stops at that step and is only printed.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.util5.dpToPx
import app.widget2.SeekBarMode
import com.telrenia.android.localnews.R

class SeekBarModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SeekBar(context, attrs, defStyleAttr) {

    /**
     * Records the last mode passed to setMode; it starts as SMALL although nothing here applies
     * the SMALL preset until setMode is called.
     */
    var seekBarModeEnum: SeekBarMode = SeekBarMode.SMALL

    private fun setMaxMin(value: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            maxHeight = value
            minHeight = value
        } else  {
            try {
                val mMaxHeight = ProgressBar::class.java.getDeclaredField("mMaxHeight")
                mMaxHeight.isAccessible = true
                mMaxHeight.set(this, value)

                val mMinHeight = ProgressBar::class.java.getDeclaredField("mMinHeight")
                mMinHeight.isAccessible = true
                mMinHeight.set(this, value)
                requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setMode(modeEnum: SeekBarMode) {
            seekBarModeEnum = modeEnum
            // Track height and padding in dp per mode: LARGE 8 with no padding, NORMAL 4 with 7
            // top and 3 bottom, SMALL 2 with 14 top.
            when (modeEnum) {
                SeekBarMode.LARGE -> {
                    layoutParams.apply {
                        this@SeekBarModeView.setPadding(0, 0, 0, 0)
                    }
                    this.setMaxMin(8.dpToPx().toInt())
                    thumb = ContextCompat.getDrawable(context, R.drawable.thumb_large_dot)
                    progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.seek_bar_large_style)
                }
                SeekBarMode.NORMAL -> {
                    layoutParams.apply {
                        this@SeekBarModeView.setPadding(0, 7.dpToPx().toInt(), 0, 3.dpToPx().toInt())
                    }
                    this.setMaxMin(4.dpToPx().toInt())
                    thumb = ContextCompat.getDrawable(context, R.drawable.thumb_normal_dot)
                    progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.seek_bar_style)
                }
                SeekBarMode.SMALL -> {
                    layoutParams.apply {
                        this@SeekBarModeView.setPadding(0, 14.dpToPx().toInt(), 0, 0)
                    }
                    this.setMaxMin(2.dpToPx().toInt())
                    thumb = ContextCompat.getDrawable(context, R.drawable.thumb_small_dot)
                    progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.seek_bar_small_style)

                }
            }
    }

}
