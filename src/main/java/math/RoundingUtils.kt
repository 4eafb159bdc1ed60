package math

/**
 * Rounds temperatures and percentages to whole numbers, half up (Math.round), for display.
 */
object RoundingUtils {
    fun round(value: Double): Int = Math.round(value).toInt()

    fun round(value: Float): Int = Math.round(value)

    fun roundDouble(value: Double): Int = round(value)

    fun roundFloat(value: Float): Int = round(value)

    fun roundTemp(value: Float): Int = round(value)
}
