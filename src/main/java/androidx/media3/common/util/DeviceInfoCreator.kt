/*
 * Implements several factory and helper interfaces on one class, and only the bundle factory
 * depends on the stored number n. The object constructor, authenticator, bundle reader and
 * chunk-extractor factory each delegate to an existing creator or static helper. The companion
 * holds small static helpers that add to a list, map or StringBuilder they are given and return a
 * value derived from their arguments.
 */
package androidx.media3.common.util

import android.graphics.Color
import android.os.Bundle

import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.maticoo.sdk.video.exo.S
import com.maticoo.sdk.video.exo.k_2

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentSkipListMap

import kotlin.reflect.KProperty1

import kotlin.jvm.internal.ReflectionFactory
import kotlin.jvm.internal.PropertyReference1Impl

import maticoo.okhttp3.Authenticator
import maticoo.okhttp3.Request
import maticoo.okhttp3.Response
import maticoo.okhttp3.Route

/** Shared factory implementation whose bundle behaviour is selected by [n]. */
class DeviceInfoCreator(@JvmField val n: Int) : Bundleable.Creator<Bundleable>, ChunkExtractor.Factory, com.google.gson.internal.ObjectConstructor<Any>, Authenticator, k_2 {
    /**
     * A new empty map is built on each call; its keys are ordered naturally, so they must be
     * mutually Comparable.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
    override fun authenticate(route: Route, response: Response): Request = Authenticator.a(route, response)
    override fun a(bundle: Bundle): com.maticoo.sdk.video.exo.l_2 = S.a(bundle)
    /**
     * Only n == 4 reads MediaMetadata; every other value, including 0 and negative numbers, reads
     * DeviceInfo.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        if (n == 4) {
            return MediaMetadata.CREATOR.fromBundle(bundle)
        } else {
            return DeviceInfo.CREATOR.fromBundle(bundle)
        }
    }
    /**
     * Every argument is passed through unchanged to the shared MediaParser-based factory.
     */
    override fun createProgressiveMediaExtractor(type: Int, format: Format, variableDefinitions: Boolean, muxedCaptionFormats: List<Format>, output: TrackOutput?, playerId: PlayerId): ChunkExtractor? = MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(type, format, variableDefinitions, muxedCaptionFormats, output, playerId)
    companion object {
        // The flags argument to PropertyReference1Impl is always 0.
        @JvmStatic
        fun e(type: Class<*>, name: String, signature: String, factory: ReflectionFactory): KProperty1<*, *> = factory.property1(PropertyReference1Impl(type, name, signature, 0))
        // value2 is only added to expr and is not part of the result; b(7, 2, list, 3) adds 7 and
        // returns 5, and the sum wraps on Int overflow.
        @JvmStatic
        fun b(value2: Int, value1: Int, expr: ArrayList<Any>, value3: Int): Int {
            expr.add(value2)
            return value3 + value1
        }
        // key1 is written before key2, so when the two keys are equal, number overwrites value.
        @JvmStatic
        fun h(map: HashMap<String, Int?>, key1: String, value: Int?, number: Int, key2: String) {
            map[key1] = value
            map[key2] = number
        }
        // Color.rgb sets alpha to 255 and expects each component in 0..255.
        @JvmStatic
        fun g(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
            map[key] = Color.rgb(red, green, blue)
        }
        // The boolean is appended as "true" or "false" and is followed directly by packageName;
        // the returned string includes anything the builder already held.
        @JvmStatic
        fun c(sb: StringBuilder, configIndex: Boolean, packageName: String): String {
            sb.append(configIndex)
            sb.append(packageName)
            return sb.toString()
        }
        @JvmStatic
        fun d(factory: ReflectionFactory, type: Class<*>, sb: StringBuilder): String {
            sb.append(factory.getOrCreateKotlinClass(type))
            return sb.toString()
        }
    }
}
