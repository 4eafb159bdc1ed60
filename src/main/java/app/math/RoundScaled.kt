package app.math

import kotlin.math.roundToInt

/** The points a multiplier gives, rounded to the nearest whole point (15.4 gives 15, 15.5 gives 16). */
fun Double.roundScaled(): Int = roundToInt()
