/*
 * Converts particulate readings to an air-quality index and shows it on the weather page. The
 * index is computed in the caller's coroutine context, and the title, numeric subtitle and gauge
 * are then set on the main dispatcher. The gauge's progress is the index capped at the view's
 * maximum. Its indicator colour is blended between two neighbouring colour resources, picked by
 * which 50-wide band, or the range past 200, the capped value falls in.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.core.content.ContextCompat
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding
import color.ColorMixer
import com.telrenia.android.localnews.weather.R
import com.telrenia.android.localnews.weather.data.AirComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AirQualityLoader(
    private val components: AirComponents,
    private val binding: WeatherPageBinding,
) {
    /** The first colour band covers indices 0 to 50, like each band after it. */
    private val firstSegmentSize = 50f

    /**
     * Must be called from a coroutine, because the view writes are wrapped in
     * withContext(Dispatchers.Main).
     */
    suspend fun load() {
        val index = components.changePmToAqi()
        withContext(Dispatchers.Main) {
            binding.titleText.text =
                components.getAqi(binding.titleText.context, index)
            binding.subtitleText.text = index.toString()
            binding.cqiView.apply {
                maxValue.let {
                    // Capping keeps progress at most 1; with a maximum of 500, an index of 75
                    // gives 0.15, and an index of 600 gives 1.0.
                    val progress = if (index > it) it else index
                    this.progress = progress.toFloat() / it
                    // The band is chosen by the capped value, but the first four branches blend by
                    // the raw index while the last uses the capped value. A value below 0 matches
                    // no band and takes the else branch.
                    when (progress) {
                        in 0..50 -> {
                            // An index of 25 gives a fraction of 0.5, halfway between aqi_1 and
                            // aqi_2.
                            indicatorColor = ColorMixer.colorBlend(
                                index / firstSegmentSize,
                                ContextCompat.getColor(context, R.color.aqi_1),
                                ContextCompat.getColor(context, R.color.aqi_2)
                            )
                        }

                        in 51..100 -> {
                            // An index of 75 gives (75 - 51) / 50 = 0.48 along the aqi_2 to aqi_3
                            // blend.
                            indicatorColor = ColorMixer.colorBlend(
                                (index - 51) / 50f,
                                ContextCompat.getColor(context, R.color.aqi_2),
                                ContextCompat.getColor(context, R.color.aqi_3)
                            )
                        }

                        in 101..150 -> {
                            indicatorColor = ColorMixer.colorBlend(
                                (index - 101) / 50f,
                                ContextCompat.getColor(context, R.color.aqi_3),
                                ContextCompat.getColor(context, R.color.aqi_4)
                            )
                        }

                        in 151..200 -> {
                            indicatorColor = ColorMixer.colorBlend(
                                (index - 151) / 50f,
                                ContextCompat.getColor(context, R.color.aqi_4),
                                ContextCompat.getColor(context, R.color.aqi_5)
                            )
                        }

                        else -> {
                            // A capped value of 250 gives (250 - 201) / 100 = 0.49 between aqi_5
                            // and aqi_6.
                            indicatorColor = ColorMixer.colorBlend(
                                (progress - 201) / 100f,
                                ContextCompat.getColor(context, R.color.aqi_5),
                                ContextCompat.getColor(context, R.color.aqi_6)
                            )
                        }
                    }
                }
                // Both flags are set before postInvalidate so the view redraws with the new
                // progress and colour.
                cacheEnabled = true
                needsRedraw = true
                postInvalidate()
            }
        }
    }
}
