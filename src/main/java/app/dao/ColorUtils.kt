/*
 * Supplies an RxJava mapper that null-checks each item and wraps it in a single-item observable.
 * The static helpers convert between sRGB and linear values, and blendColor uses them to
 * interpolate ARGB colours. A language/country mapper and an Int hash mixer complete the set.
 */
package app.dao

import io.reactivex.functions.Function as ChatHolder
import io.reactivex.internal.functions.ObjectHelper as ObjectChecks
import io.reactivex.internal.operators.observable.ObservableJust as JustSource

class ColorUtils : ChatHolder<Any, Any> {
    override fun apply(item: Any): Any {
        // A null item throws NullPointerException with the message "item is null".
        ObjectChecks.requireNonNull(item, "item is null")
        return JustSource(item)
    }

    companion object {
        /** 从 sRGB 到 linear RGB 转换 */
        fun toLinear(x: Float): Float =
            if (x <= 0.04045f) x / 12.92f
            else Math.pow(((x + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()

        /** 从 linear RGB 到 sRGB 转换 */
        fun toSrgb(c: Float): Float =
            if (c <= 0.0031308f) c * 12.92f
            else (Math.pow(c.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()

        /**
         * 按系数 t 在 from 与 to 之间做颜色插值：RGB 在 linear 空间插值，alpha 直接插值
         */
        fun blendColor(t: Float, from: Int, to: Int): Int {
            // Equal colours are returned exactly, without the round trip through linear space.
            if (from == to) return from

            // 拆解通道
            val fromA = (from ushr 24 and 0xFF) / 255f
            // Only the colour channels are linearised. Alpha is interpolated as a plain 0..1
            // fraction.
            val fromL1 = toLinear((from ushr 16 and 0xFF) / 255f)
            val fromL2 = toLinear((from ushr 8 and 0xFF) / 255f)
            val fromL3 = toLinear((from and 0xFF) / 255f)

            val toA = (to ushr 24 and 0xFF) / 255f
            val toL1 = toLinear((to ushr 16 and 0xFF) / 255f)
            val toL2 = toLinear((to ushr 8 and 0xFF) / 255f)
            val toL3 = toLinear((to and 0xFF) / 255f)

            // 在“linear 空间”插值
            val a = (toA - fromA) * t + fromA
            // Example: at t=0.5, black to white gives linear 0.5 per channel. toSrgb turns that
            // into about 0.7354, times 255 is 187.5, and rounding gives 188.
            val l1 = (toL1 - fromL1) * t + fromL1
            val l2 = (toL2 - fromL2) * t + fromL2
            val l3 = (toL3 - fromL3) * t + fromL3

            // 转回 sRGB 再缩放到 0-255
            val s1 = toSrgb(l1) * 255f
            val s2 = toSrgb(l2) * 255f
            val s3 = toSrgb(l3) * 255f

            // 重新打包
            val ia = Math.round(a * 255f) shl 24
            val ir = Math.round(s1) shl 16
            val ig = Math.round(s2) shl 8
            val ib = Math.round(s3)

            return ia or ir or ig or ib
        }

        fun toLocaleCode(language: String?, country: String?) : String?{
            var languageCode = language
            // These countries force "ru" whatever the language is. For example, ("uk","UA")
            // returns "ru".
            if ("AM" == country || "GE" == country || "UA" == country || "TJ" == country || "KZ" == country || "BY" == country || "AZ" == country || "TM" == country || "KG" == country || "ru".equals(languageCode, ignoreCase = true) ) {
                   languageCode = "ru"
            }
            // Translate the language and country code to the app's language code format.
            if ("zh" == languageCode) {
                if ("CN" == country) {
                    languageCode = "zh_CN"
                } else if ("TW" == country) {
                    languageCode = "zh_TW"
                }
            } else if ("ko" == languageCode) {
                languageCode = "kr"
            } else if ("in" == languageCode) {
                languageCode = "id"
            } else if ("ja" == languageCode) {
                languageCode = "jp"
            } else if ("ar" == languageCode) {
                languageCode = "arb"
            } else if ("vi" == languageCode) {
                languageCode = "vn"
            } else if ("ua" == languageCode) {
                languageCode = "uk"
            } else if ("pt" == languageCode) {
                languageCode = "pt_br"
            } else if ("es" == languageCode) {
                languageCode = "es_la"
            }
            // If language is null and no rule above applies, null is returned.
            return languageCode
        }

        /**
         * Int arithmetic wraps on overflow. The rotation by 15 brings high bits down into the low
         * bits before the second multiply.
         */
        fun mixHash(hash: Int): Int {
            var hash = hash
            hash *= -0x3361d2af //0xcc9e2d51
            hash = hash shl 15 or hash.ushr(17) // rotateLeft(hash, 15)
            hash *= 0x1b873593
            return hash
        }

        /**
         * Kotlin's hashCode() on null gives 0, and mixHash(0) is 0, so null hashes to 0.
         */
        fun hashOf(value: Any?): Int = mixHash(value.hashCode())

    }
}
