/*
 * Holds sunrise and sunset times plus an optional moon phase, and maps that phase to one of eight
 * moon drawables.
 */
package com.telrenia.android.localnews.weather.data

import com.telrenia.android.localnews.weather.R
import com.google.gson.annotations.SerializedName

data class SunSet(
    val sunrise: Long,
    val sunset: Long,
    @SerializedName("moon_phase")
    val moonPhase: Float? = null
) {
    /**
     * The offset rotates the chosen position within the eight-icon ring.
     */
    fun getMonthPhaseRes(offset: Int = 0): Int {
        val drawIds = arrayOf(
            R.drawable.moon2,
            R.drawable.moon,
            R.drawable.moon4,
            R.drawable.moon6,
            R.drawable.moon7,
            R.drawable.moon9,
            R.drawable.moon10,
            R.drawable.moon12
        )

        // A null phase is treated as 0. The remainder step and the add-one step bring the phase
        // into 0..1, so -0.25 becomes 0.75.
        var phase: Float = moonPhase ?: 0F
        phase %= 1f
        if (phase < 0) {
            phase += 1f
        }
        // Illuminated fraction (1 − cos 2πp) / 2. For example, p = 0.25 gives 0.5, which falls
        // under 0.55 while waxing and so gives index 2.
        val light = ((1 - Math.cos(2f * phase * Math.PI)) / 2.0f).toFloat()
        val increasing = phase < 0.5f
        val listIndex = if (light < 0.02f) {
            0
        } else if (light < 0.25f) {
            if (increasing) 1 else 7
        } else if (light < 0.55f) {
            if (increasing) 2 else 6
        } else if (light < 0.90f) {
            if (increasing) 3 else 5
        } else {
            4
        }

        // The double modulo keeps negative offsets in range. For example, index 0 with offset -1
        // gives (-1 % 8 + 8) % 8 = 7.
        return drawIds[((listIndex + offset) % drawIds.size + drawIds.size) % drawIds.size]
    }
}
