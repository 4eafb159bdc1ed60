package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.telrenia.android.localnews.model.EarthquakeIntensity

/** Badge of an earthquake's intensity: the level text on the intensity's colours. */
class EarthquakeIntensityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    /** An unknown intensity shows the raw level string. */
    fun setIntensity(intensity: EarthquakeIntensity, level: String) {
        text = if (intensity == EarthquakeIntensity.LEVEL_UNKNOWN) level else intensity.text
        setTextColor(intensity.textColor)
        background = GradientDrawable().apply {
            cornerRadius = 4 * resources.displayMetrics.density
            setColor(intensity.backgroundColor)
        }
    }
}
