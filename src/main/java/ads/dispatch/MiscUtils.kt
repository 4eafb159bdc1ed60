/*
 * Collects adapter overrides along with static string, map, JSON, span and logging helpers.
 * variant is stored, but both when blocks on it have only an else branch, so every instance
 * behaves the same. The logging helpers build one message by appending or concatenating and pass
 * it to a logger, and a caller's builder, when one is given, is left holding the appended text.
 */
package ads.dispatch

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup

import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.drm.DrmSessionEventListener

import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.impl.v4_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.internal.ads.zzea
import com.google.gson.internal.ObjectConstructor
import com.maticoo.sdk.video.exo.O0
import com.maticoo.sdk.video.exo.k_2
import com.maticoo.sdk.video.exo.l_2
import com.maticoo.sdk.video.exo.mediacodec.C
import com.maticoo.sdk.video.exo.mediacodec.D
import com.maticoo.sdk.video.exo.mediacodec.q_2
import com.mbridge.msdk.foundation.tools.o0_2
import com.tradplus.ads.common.util.CustomLogUtils

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import androidx.arch.core.util.Function

import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONArray
import org.json.JSONObject

class MiscUtils(val variant: Int): C,
    Consumer<Any>, Function<Any?, Any?>, Bundleable.Creator<Bundleable>,
    ObjectConstructor<Any>, OnApplyWindowInsetsListener, k_2 {
    companion object {
        /**
         * Uses the runtime class of the boxed number, so (5, "#x") gives "java.lang.Integer#x".
         */
        @JvmStatic
        fun qualifiedNameWith(propertyName: Number, recursive: String): String =
            "${propertyName::class.java.name}$recursive"

        /**
         * Returns the builder rather than a String so callers can keep appending; (2, "item ", "
         * of") holds "item 2 of".
         */
        @JvmStatic
        fun buildMessage(index: Int, builder: String, remainder: String?): StringBuilder =
            StringBuilder(builder).append(index).append(remainder)

        @JvmStatic
        fun buildMessageLong(builder: String, id: Long, assertions: String?): StringBuilder =
            StringBuilder(builder).append(id).append(assertions)

        /**
         * If k1 equals k2, both null included, the second pair overwrites the first and the map
         * holds one entry.
         */
        @JvmStatic
        fun mapOf(k1: String?, nonTransientFields: String?, k2: String?, transientFields: String?): HashMap<String?, String?> =
            hashMapOf(k1 to nonTransientFields,
                k2 to transientFields
            )

        @JvmStatic
        fun getJsonArray(key: String?, json: JSONObject?): JSONArray? =
            JsonUtils.getJSONArray(json, key, JSONArray())

        /**
         * The range and flags go straight to setSpan, which checks bounds itself; style is a
         * Typeface style constant such as Typeface.BOLD.
         */
        @JvmStatic
        fun applyStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) =
            builder.setSpan(
                StyleSpan(style),
                start,
                end,
                flags
            )

        /**
         * str becomes the log tag, with null turned into the empty string, while tag is appended
         * to the message text, so a null tag shows as "null".
         */
        @JvmStatic
        fun logWarning(value: String, tag: String?, str: String?) =
            Log.w(str ?: "", StringBuilder(value).append(tag).toString())

        /**
         * Appends the throwable's toString, not its stack trace; a null throwable appends "null".
         */
        @JvmStatic
        fun logError(logMsg: String, adLogTag: String?, throwable: Throwable?) =
            o0_2.b(
                adLogTag,
                StringBuilder(logMsg).append(throwable).toString()
            )

        /**
         * customLogUtils!! throws NullPointerException when null, but only after both strings have
         * been appended to the caller's builder.
         */
        @JvmStatic
        fun logTradPlusMessage(
            stringBuilder: StringBuilder,
            placementId: String?,
            message: String?,
            customLogUtils: CustomLogUtils?,
            tradPlusLog: CustomLogUtils.TradPlusLog?
        ) {
            stringBuilder.append(placementId)
            stringBuilder.append(message)
            customLogUtils!!.log(tradPlusLog, stringBuilder.toString())
        }

        /**
         * Concatenates adSlot before id, so a null id shows up as "null".
         */
        @JvmStatic
        fun logAdsMessage(id: String?, adSlot: String, tag: String?) =
            zzea.zzf(tag, adSlot
                    + id)
    }

    /**
     * With only an else branch, every variant decodes a MediaItem.
     */
    override fun fromBundle(bundle: Bundle): Bundleable =
        when (variant) {
            else -> MediaItem.CREATOR.fromBundle(bundle)
        }
    override fun a_6(o: Any?): Int = D.a(o as q_2)

    /**
     * The cast fails for anything that is not an EventDispatcher.
     */
    override fun accept(o: Any) = (o as DrmSessionEventListener.EventDispatcher).drmKeysLoaded()

    override fun a(bundle: Bundle): l_2 = O0.b(bundle)

    override fun apply(it: Any?): Any? = com.applovin.impl.sdk.ad.b_2.H(it as v4_2)

    override fun construct(): Any = LinkedHashMap<Any?, Any?>()

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (variant) {
            else -> {
                // Only MarginLayoutParams get the inset as top margin, so a top inset of 48 sets
                // topMargin to 48. Reassigning layoutParams makes the view lay out again, and
                // other param types leave it untouched.
                try {
                    val b: Int = insets.getInsets(1).top
                    val layoutParams = view.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.topMargin = b
                        view.layoutParams = layoutParams
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        }
        // CONSUMED is returned even when no margin was set or an exception was caught, so child
        // views receive no insets from this dispatch.
        return WindowInsetsCompat.CONSUMED
    }
}
