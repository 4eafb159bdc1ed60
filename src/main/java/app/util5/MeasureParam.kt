/*
 * Holds the settings used to measure text: text size, width and line spacing, plus a fixed line
 * multiplier and letter spacing. Equals and hashCode cover all five, so two instances with the
 * same settings compare equal and hash alike, for example as map keys.
 */
package app.util5

/**
 * 功能介绍：Content 文本测量使用的参数
 */
class MeasureParam(val textSize: Float, val width: Int, val lineSpace: Float) {
    val lineMulti = 1f
    val letterSpace = 0.01f
    override fun hashCode(): Int {
        var result = textSize.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + lineSpace.hashCode()
        result = 31 * result + lineMulti.hashCode()
        result = 31 * result + letterSpace.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasureParam) return false

        // Floats are compared with compareTo, so NaN equals NaN and 0.0f differs from -0.0f, which
        // agrees with Float.hashCode.
        if (textSize.compareTo(other.textSize) != 0) return false
        if (width != other.width) return false
        if (lineSpace.compareTo(other.lineSpace) != 0) return false
        if (lineMulti.compareTo(other.lineMulti) != 0) return false
        if (letterSpace.compareTo(other.letterSpace) != 0) return false

        return true
    }

    override fun toString(): String {
        return "MeasureParam(textSize=$textSize, width=$width, lineSpace=$lineSpace, lineMulti=$lineMulti, letterSpace=$letterSpace)"
    }
}
