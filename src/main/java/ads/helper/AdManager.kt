/*
 * Supplies shared static helpers for ad loading. Reflection pulls prices and ad content out of ad
 * SDK objects, and repeated review calls estimate a price. Ids plus '#'-separated strings become
 * AdPlatform instances. Raw ad JSON or banner HTML becomes AdData. findAdData and
 * buildJsonFromHtml read the config cached in CategoryHelper.cachedHelper, cast to AdConfig, and
 * give null or empty JSON without it. Bidding token providers are cached per id under the
 * companion's lock, and the network helpers hand Retrofit and Rx results to callbacks.
 */
package ads.helper

import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATCustomContentInfo
import com.anythink.core.api.ATSDKGlobalSetting
import com.jalvator.ads.optLib.net.ResponseTransformer
import ads.scheduler.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject
import app.sdk.AdData
import app.sdk.AdType
import constants.PlatformKeys
import platform.AdPlatform
import app.factory.AdConfig
import app.factory.CategoryHelper
import app.factory.AdUnit
import app.factory.FieldPattern
import app.factory.ReflectData
import app.remoteconfig.AdConfigManager
import app.remoteconfig.DefaultConfigHolder
import app.remoteconfig.model.ConfigItem
import app.dao.ColorUtils
import adsdk.AdAppManager
import ads.mediation.BiddingTokenProvider
import ads.adapter.MintegralBidAdapter
import ads.adapter2.TradPlusInitializer
import ads.pangle.PangleAdapter
import app.ads.NoOpBiddingProvider
import app.ads.facebook.FacebookBidAdapter
import app.ads5.TopOnSdkInitializer
import ads2.AdUtils
import response.ResponseHolder
import validation.ResponseCheck
import consumer.SuccessConsumer
import net.RequestCallback

/**
 * Subclasses supply only the two typeface callbacks; every other member sits in the companion and
 * needs no instance.
 */
abstract class AdManager
{
    // Subclass hook for a failed typeface; this class passes reason through and never interprets
    // it.
    abstract fun onTypefaceFailed(reason: Int)

    // Subclass hook for a ready typeface; immediate is passed through unchanged.
    abstract fun onTypefaceLoaded(typeface: Typeface, immediate: Boolean)

    // All members are JvmStatic or JvmField, so Java callers reach them as AdManager statics. The
    // only state is the four URL strings and the token provider cache.
    companion object
    {
        // JvmField exposes these four as plain static fields with no accessors. They start empty
        // and, being var, any caller may reassign them.
        @JvmField
        var debugAdUrl : String = ""
        @JvmField
        var releaseAdUrl : String = ""
        @JvmField
        var debugEventUrl : String = ""
        @JvmField
        var releaseEventUrl : String = ""

        // Reads the ecpm of the matching ad source out of the load manager's internal state
        @JvmStatic
        fun findEcpm(ad: Any, atAdInfo: ATAdInfo, fieldName: String): Double
        {
            // The walk goes ad, then mAdLoadManager, then the field named by fieldName, then that
            // object's c, which must be a ConcurrentHashMap. Any null link, non-map or empty map
            // gives 0.0.
            return try
            {
                val declaredField = ad.javaClass.getDeclaredField("mAdLoadManager")
                declaredField.isAccessible = true
                val adLoadManager = declaredField.get(ad)
                if (adLoadManager == null) return 0.0
                val targetField = adLoadManager.javaClass.getDeclaredField(fieldName)
                targetField.isAccessible = true
                val subObj = targetField.get(adLoadManager) ?: return 0.0

                val cField = subObj.javaClass.getDeclaredField("c")
                cField.isAccessible = true
                val cMap = cField.get(subObj)
                // A null or differently typed c returns 0.0 instead of throwing a
                // ClassCastException.
                val concurrentMap = cMap as? ConcurrentHashMap<*, *> ?: return 0.0
                if (concurrentMap.isEmpty()) return 0.0

                // Each map value is checked three ways: its own P object first, then each item of
                // I.l, then each item of I.g. The first object whose ad source id matches returns
                // its price, so map iteration order decides which wins when several match.
                for (entry in concurrentMap.values)
                {
                    val pField = entry!!.javaClass.getDeclaredField("P")
                    pField.isAccessible = true
                    val pValue = pField.get(entry)
                    if (pValue != null)
                    {
                        // Null from getDoubleByAdsource means the source id didn't match, not that
                        // the price is missing, so the search goes on.
                        val value = getDoubleByAdsource(pValue, atAdInfo)
                        if (value != null)
                        {
                            return value
                        }
                    }
                    try
                    {
                        val iField = entry.javaClass.getDeclaredField("I")
                        iField.isAccessible = true
                        val iObj = iField.get(entry)
                        if (iObj != null)
                        {
                            val lField = iObj.javaClass.getDeclaredField("l")
                            lField.isAccessible = true
                            val lObj = lField.get(iObj)
                            if (lObj != null)
                            {
                                // l is cast to List without a check. A null item makes item!!
                                // throw, which the inner catch absorbs.
                                for (item in (lObj as List<*>))
                                {
                                    val value = getDoubleByAdsource(item!!, atAdInfo)
                                    if (value != null)
                                    {
                                        return value
                                    }
                                }
                            }
                            val gField = iObj.javaClass.getDeclaredField("g")
                            gField.isAccessible = true
                            val gObj = gField.get(iObj)
                            if (gObj != null)
                            {
                                for (item in (gObj as List<*>))
                                {
                                    val value = getDoubleByAdsource(item!!, atAdInfo)
                                    if (value != null)
                                    {
                                        return value
                                    }
                                }
                            }
                        }
                    }
                    catch (e: Throwable)
                    {
                        e.printStackTrace()
                    }
                }
                // Every entry was scanned and none matched the ad source id.
                0.0
            }
            catch (e: Throwable)
            {
                e.printStackTrace()
                0.0
            }
        }

        // Narrows down the price accepted by the review result by probing it with test prices
        @JvmStatic
        fun findReviewedPrice(adId: String, low: Double, high: Double): Double
        {
            var min: Double
            var max: Double
            // Every probe sends the ad id plus one test price to customContentReviewResult. A
            // probe counts as accepted in phase one when the reply equals the price, and in the
            // later phases when the reply is anything but -1.0.
            return try
            {
                min = low
                max = high
                var adUnitPrice = -1.0
                val adIdContent = ATCustomContentInfo(adId, null)
                val contentList = ArrayList<ATCustomContentInfo>()
                contentList.add(adIdContent)
                // Phase one keeps dividing by 5 while the reply echoes the test price back.
                // adUnitPrice ends as the last accepted value and min as the first rejected one.
                // Example: low 10 accepted, 2 accepted, 0.4 rejected gives adUnitPrice 2 and min
                // 0.4.
                while (true)
                {
                    val testPriceContent = ATCustomContentInfo(min, null as MutableMap<String?, *>?)
                    contentList.clear()
                    contentList.add(adIdContent)
                    contentList.add(testPriceContent)
                    val reviewResult = ATSDKGlobalSetting.customContentReviewResult(contentList)
                    if (reviewResult.customContentDouble == min)
                    {
                        adUnitPrice = min
                        min /= 5.0
                    }
                    else
                    {
                        break
                    }
                }
                // Phase two runs only when low itself was rejected. It doubles max until a probe
                // is accepted, raising min to each rejected max above it. Example: low 1, high 4:
                // 4 is rejected, so min becomes 4 and max 8; 8 accepted gives adUnitPrice 8.
                if (adUnitPrice == -1.0)
                {
                    while (true)
                    {
                        val testPriceContent = ATCustomContentInfo(max, null as MutableMap<String?, *>?)
                        contentList.clear()
                        contentList.add(adIdContent)
                        contentList.add(testPriceContent)
                        val reviewResult = ATSDKGlobalSetting.customContentReviewResult(contentList)
                        if (reviewResult.customContentDouble != -1.0)
                        {
                            adUnitPrice = max
                            break
                        }
                        else if (max > min)
                        {
                            min = max
                        }
                        max *= 2.0
                        // A non-positive high never grows by doubling, and a huge one overflows to
                        // infinity; both end the search with 0.0 instead of looping.
                        if (max <= 0.0 || max.isInfinite()) return 0.0
                    }
                }
                // When min is at or above the accepted price there is no gap left to search, so
                // min is returned as is.
                if (min >= adUnitPrice)
                {
                    return min
                }
                else
                {
                    // The step width is 0.1 below 7, 0.3 below 25 and 1.0 otherwise. Example: 8
                    // starts at 0.3.
                    var someStep = if (adUnitPrice < 25.0) 0.3 else 1.0
                    if (adUnitPrice < 7.0)
                    {
                        someStep = 0.1
                    }
                    // Phase three bisects between the rejected min and the accepted adUnitPrice
                    // until they are closer than the step. Example: min 4, price 8, step 0.3:
                    // probe 6. A rejection makes min 6; an acceptance makes the price 6, which
                    // drops the step to 0.1.
                    while (adUnitPrice - min >= someStep)
                    {
                        val midpoint = (adUnitPrice + min) / 2
                        val testPriceContent = ATCustomContentInfo(midpoint, null as MutableMap<String?, *>?)
                        contentList.clear()
                        contentList.add(adIdContent)
                        contentList.add(testPriceContent)
                        val reviewResult =
                            ATSDKGlobalSetting.customContentReviewResult(contentList)
                        if (reviewResult.customContentDouble == -1.0)
                        {
                            min = midpoint
                        }
                        else
                        {
                            adUnitPrice = midpoint
                        }
                        // The step is only ever lowered as adUnitPrice falls, never raised again,
                        // so the bracket can only get tighter.
                        if (adUnitPrice < 25.0) someStep = 0.3
                        if (adUnitPrice < 7.0) someStep = 0.1
                    }
                }
                // The answer is the middle of the final bracket, e.g. min 5.95 and price 6.0 give
                // 5.975. A non-positive bound gives 0.0 instead.
                if (min <= 0.0 || adUnitPrice <= 0.0) return 0.0
                (min + adUnitPrice) / 2
            }
            catch (_: Throwable)
            {
                // Any exception from building content or from a review call gives 0.0, the same
                // value used for no price above.
                0.0
            }
        }

        // A stand-in price in [min, max) for an ad whose price can't be read; the same key
        // always gives the same value.
        @JvmStatic
        fun randomInRange(key: String?, min: Double, max: Double): Double
        {
            // A null key is seeded from the empty string's hash, so all null keys share one value
            // for a given range. Example: min 1, max 3, nextDouble 0.25 gives 1.5.
            return java.util.Random((key ?: "").hashCode().toLong()).nextDouble() * (max - min) + min
        }

        // Ids above 100 pass through unchanged, the listed ids are translated, and every other id
        // up to 100 becomes 26. Example: 2 gives 4, 101 gives 101, 5 gives 26. buildInfo tests the
        // result against 4.
        @JvmStatic
        fun mapNetworkFirmId(i: Int): Int
        {
            if (i > 100)
            {
                return i
            }
            return when (i)
            {
                1 -> 11
                2 -> 4
                3 -> 13
                6 -> 14
                13 -> 12
                28 -> 30
                33 -> 29
                48 -> 28
                50 -> 6
                57 -> 32
                59 -> 19
                else -> 26
            }
        }

        // Proceeds only if the cached config lists adType.typeId among its ad types and has an ad
        // unit of that type. That unit's fields name a chain of fields that AdUtils.getFieldByName
        // follows from obj, and the chain must end at a String of ad JSON.
        @JvmStatic
        fun findAdData(obj: Any, adType: AdType): AdData?
        {
            return try
            {
                val cacheHelper = CategoryHelper.cachedHelper ?: return null
                val configHolder = cacheHelper.tickers as AdConfig?
                val availableTypes = configHolder?.getAdTypes()
                if (availableTypes == null || !availableTypes.contains(adType.typeId))
                {
                    return null
                }
                val block = (configHolder?.getAdUnits() as Iterable<AdUnit>?)
                    ?.firstOrNull { it.getType() == adType.typeId }
                if (block != null)
                {
                    var current: Any? = obj
                    // Each field descends one level. A null anywhere stops the walk, and since
                    // null isn't a String the method returns null below.
                    for (field in block.getFields() as List<ReflectData>)
                    {
                        if (current == null)
                        {
                            break
                        }
                        current = AdUtils.getFieldByName(
                            current, field.getName(), field.getTypeName()
                        )
                    }
                    val rawData = current as? String
                        ?: return null
                    // Banner JSON carries HTML under BANNER_HTML. That HTML is rebuilt into JSON
                    // by the configured regex fields before parsing, so banners also depend on
                    // buildJsonFromHtml.
                    if (adType == AdType.TYPE_BANNER)
                    {
                        val htmlString = JSONObject(rawData).optString(PlatformKeys.BANNER_HTML)
                        val jsonData = buildJsonFromHtml(htmlString).toString()
                        parseAdData(jsonData)
                    } else
                    {
                        parseAdData(rawData)
                    }
                } else
                {
                    null
                }
            }
            catch (_: Throwable)
            {
                // Any failure in the walk, a cast or JSON parsing gives null, the same as no data.
                null
            }
        }

        // Splits content on '#' with trailing empty parts dropped, then builds the adapter class
        // for id by reflection. An unknown id, a part count that doesn't match the case, or a
        // missing class gives null. Example: id 20 with "abc" builds MaxPlatform("abc"), and "a#b"
        // gives null.
        @JvmStatic
        fun createPlatform(id: Int, content: String?): AdPlatform?
        {
            var platform: AdPlatform? = null
            // Null or empty content yields zero parts, which only the no-argument ids accept.
            val params = if (content.isNullOrEmpty()) emptyArray()
            else
                content.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            when (id)
            {
                29 ->
                {
                    platform = createNoArg("com.jalvator.ads.adapter.gam.GAMAdPlatform")
                }

                20 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.max.MaxPlatform", params[0])
                    }
                }

                24 ->
                {
                    if (params.size == 2)
                    {
                        platform = createWithTwoStrings(
                            "com.jalvator.ads.adapter.helium.HeliumPlatform", params[0], params[1]
                        )
                    }
                }

                10 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.unity.UnityAdPlatform", params[0])
                    }
                }

                25 ->
                {
                    platform = createNoArg("com.jalvator.ads.adapter.mytarget.MyTargetAdPlatform")
                }

                14 ->
                {
                    if (params.size == 2)
                    {
                        platform = createWithTwoStrings(
                            "com.jalvator.ads.adapter.mintegral.MintegralAdPlatform", params[0], params[1]
                        )
                    }
                }

                12 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.vungle.VungleAdPlatform", params[0])
                    }
                }

                35 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.zmaticoo.ZmaticooAdPlatform", params[0])
                    }
                }

                30 -> platform = createNoArg("com.jalvator.ads.adapter.kwai.KwaiAdPlatform")
                15 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.tapjoy.TapJoyPlatform", params[0])
                    }
                }

                5 ->
                {
                    if (params.size == 1)
                    {
                        val value = params[0]
                        // The single part must parse as a long. A non-numeric value throws inside
                        // createWithLong, which returns null.
                        platform = createWithLong("com.jalvator.ads.adapter.smaato.SmaatoAdPlatform", value)
                    }
                }

                13 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.inmobi.InMobiAdPlatform", params[0])
                    }
                }

                22 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.tradplus.TradplusPlatform", params[0])
                    }
                }

                34 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.amazon.AmazonAdPlatform", params[0])
                    }
                }

                17 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.fyber.FyberPlatform", params[0])
                    }
                }

                7 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.iron.IronAdPlatform", params[0])
                    }
                }

                19 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.bigo.BigoPlatform", params[0])
                    }
                }

                33 ->
                {
                    platform = createNoArg("com.jalvator.ads.adapter.yandex.YandexAdPlatform")
                }

                28 -> platform = createNoArg("com.jalvator.ads.adapter.a4g.A4GAdPlatform")
                32 -> platform = createNoArg("com.jalvator.ads.adapter.reklamup.RekLamupAdPlatform")
                31 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.startio.StartioAdPlatform", params[0])
                    }
                }

                26 ->
                {
                    if (params.size == 2)
                    {
                        platform = createWithTwoStrings(
                            "com.jalvator.ads.adapter.topon.ToponPlatform", params[0], params[1]
                        )
                    }
                }

                4 -> platform = createNoArg("com.jalvator.ads.adapter.admob.AdMobAdPlatform")
                6 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.pangle.PangleAdPlatform", params[0])
                    }
                }

                9 ->
                {
                    if (params.size == 1)
                    {
                        return createWithString("com.jalvator.ads.adapter.applovin.ApplovinAdPlatform", params[0])
                    }
                    // Without exactly one part this id is handled like the Mintegral form
                    if (params.size == 2)
                    {
                        platform = createWithTwoStrings(
                            "com.jalvator.ads.adapter.mintegral.MintegralAdPlatform", params[0], params[1]
                        )
                    }
                }

                21 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.line.LineAdPlatform", params[0])
                    }
                }

                2 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.pubnative.PubNativeAdPlatform", params[0])
                    }
                }

                1 ->
                {
                    if (params.size == 2)
                    {
                        val bidPrice: Int
                        try
                        {
                            // Id 1 needs two parts with the second parsed as an Int. A bad number
                            // returns null before any class lookup.
                            bidPrice = params[1].toInt()
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                            return null
                        }
                        val urlPart = params[0]
                        try
                        {
                            val cls = Class.forName("com.jalvator.ads.adapter.pubmatic.PubMaticAdPlatform")
                            // Int::class.java is the primitive int type here, so the constructor
                            // must take (String, int).
                            val ctor = cls.getConstructor(String::class.java, Int::class.java)
                            val instance = ctor.newInstance(urlPart, bidPrice)
                            if (instance is AdPlatform)
                            {
                                platform = instance
                            }
                        }
                        catch (e: Throwable)
                        {
                            e.printStackTrace()
                            return null
                        }
                    }
                }

                11 ->
                {
                    platform = createNoArg("com.jalvator.ads.adapter.facebook.FaceBookAdPlatform")
                }

                23 ->
                {
                    if (params.size == 1)
                    {
                        platform = createWithString("com.jalvator.ads.adapter.hisavana.HiSavanaAdPlatform", params[0])
                    }
                }
            }
            // Null here means the id was unknown or its part count didn't fit.
            return platform
        }

        // Needs a public constructor taking one String. Any reflection failure is printed and
        // gives null, as does an instance that isn't an AdPlatform.
        private fun createWithString(className: String, p0: String): AdPlatform?
        {
            try
            {
                val cls = Class.forName(className)
                val ctor = cls.getConstructor(String::class.java)
                val instance = ctor.newInstance(p0)
                if (instance is AdPlatform)
                {
                    return instance
                }
            }
            catch (e: Throwable)
            {
                e.printStackTrace()
                return null
            }
            return null
        }

        // Long::class.javaPrimitiveType selects a primitive long constructor. A parse error from
        // toLong lands in the same catch and gives null.
        private fun createWithLong(className: String, p0: String): AdPlatform?
        {
            try
            {
                val cls = Class.forName(className)
                val ctor = cls.getConstructor(Long::class.javaPrimitiveType)
                val instance = ctor.newInstance(p0.toLong())
                if (instance is AdPlatform)
                {
                    return instance
                }
            }
            catch (e: Throwable)
            {
                e.printStackTrace()
                return null
            }
            return null
        }

        // Same lookup as createWithString, with a public (String, String) constructor.
        private fun createWithTwoStrings(
            className: String, p0: String, p1: String
        ): AdPlatform?
        {
            try
            {
                val cls = Class.forName(className)
                val ctor = cls.getConstructor(String::class.java, String::class.java)
                val instance = ctor.newInstance(p0, p1)
                if (instance is AdPlatform)
                {
                    return instance
                }
            }
            catch (e: Throwable)
            {
                e.printStackTrace()
                return null
            }
            return null
        }

        // Class.newInstance needs a public no-argument constructor and can rethrow that
        // constructor's checked exceptions; this catch covers those as well.
        private fun createNoArg(className: String): AdPlatform?
        {
            try
            {
                val cls = Class.forName(className)
                val instance = cls.newInstance()
                if (instance is AdPlatform)
                {
                    return instance
                }
            }
            catch (e: Throwable)
            {
                e.printStackTrace()
                return null
            }
            return null
        }

        // Compares the object's W with info.adsourceId and, on a match, reads M as a primitive
        // double. A non-String or different W gives null. Both fields are looked up on obj's own
        // class only, so a missing one throws to the caller; findEcpm catches it.
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun getDoubleByAdsource(obj: Any, info: ATAdInfo): Double?
        {
            val cls = obj.javaClass
            val adsourceIdField = cls.getDeclaredField("W")
            adsourceIdField.isAccessible = true
            val adsourceIdValue = adsourceIdField.get(obj)
            if (adsourceIdValue is String && adsourceIdValue == info.adsourceId)
            {
                val cField = cls.getDeclaredField("M")
                cField.isAccessible = true
                return cField.getDouble(obj)
            }
            return null
        }

        // Commas split pattern into rules, and '#01;' inside a rule turns back into a literal
        // comma, so rules can contain commas. The text runs through AdUtils.runWithTimeout once
        // per rule, in order. Example: "a#01;b,c" gives the rules "a,b" then "c". A null source
        // starts empty, and a null or empty result returns "".
        @JvmStatic
        fun applyReplacements(source: String?, pattern: String): String
        {
            val replaceList = pattern.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            var result: String? = source
            for (rule in replaceList)
            {
                result = AdUtils.runWithTimeout(result ?: "", rule.replace("#01;", ","))
            }
            return if (TextUtils.isEmpty(result)) "" else result!!
        }

        // For each configured FieldPattern, runs its regex over the HTML and stores group 1 of the
        // first match under the field's key; blank groups are skipped. SQUARE and RECT are wrapped
        // as objects holding VALUE, the shape parseAdData reads back. TEXT is unescaped from HTML.
        // Without a cached helper the JSON stays empty.
        @JvmStatic
        @Throws(JSONException::class)
        fun buildJsonFromHtml(html: String): JSONObject
        {
            val json = JSONObject()
            val cacheHelper = CategoryHelper.cachedHelper ?: return json
            val configHolder = cacheHelper.tickers as AdConfig?

            (configHolder?.getFields() as Iterable<FieldPattern>?)?.forEach { field ->
                val pattern = field.getPattern()!!
                // A null pattern throws at the !! above, and a pattern with no capture group makes
                // group(1) throw. Neither is caught here.
                val matcher = Pattern.compile(pattern).matcher(html)
                if (matcher.find())
                {
                    val value = matcher.group(1)
                    if (value != null && !value.isBlank())
                    {
                        when (field.getKey())
                        {
                            PlatformKeys.SQUARE, PlatformKeys.RECT ->
                            {
                                val wrapped = JSONObject().put(PlatformKeys.VALUE, value)
                                json.put(field.getKey(), wrapped)
                            }

                            PlatformKeys.TEXT ->
                            {
                                val decoded = Html.fromHtml(value).toString()
                                json.put(field.getKey(), decoded)
                            }

                            else ->
                            {
                                json.put(field.getKey(), value)
                            }
                        }
                    }
                }
            }
            return json
        }

        @JvmStatic
        fun buildInfo(atAdInfo: ATAdInfo): AdInfo
        {
            // Starts from atAdInfo.ecpm. Only for mapped network 4 is it replaced by value_micros
            // from the extra info, divided by 1000 and rounded half-up to six decimals. Example:
            // 2,500,000 becomes 2500.0.
            val adNetwork = mapNetworkFirmId(atAdInfo.networkFirmId)
            var publisherCpm = atAdInfo.ecpm
            val precisionType = atAdInfo.ecpmPrecision
            when (precisionType)
            {
                "publisher_defined",
                "exact",
                "ecpm_api",
                "estimated" ->
                {
                }
            }
            if (adNetwork == 4)
            {
                val extraParams = atAdInfo.extInfoMap
                extraParams?.let {
                    try
                    {
                        val precision = it["precision_type"]
                        // Only a boxed Long counts. An Integer or any other type leaves
                        // publisherCpm at the SDK's ecpm.
                        val micros = it["value_micros"] as? Long
                        val finalCpmUsd = when (precision)
                        {
                            1 -> null
                            2 -> null
                            3 -> null
                            else -> null
                        }
                        micros?.let { v ->
                            val bigMicros = v.toLong()
                            val cpmUsd = BigDecimal(bigMicros)
                                .divide(BigDecimal(1000.toLong()), 6, RoundingMode.HALF_UP)
                                .toDouble()
                            publisherCpm = cpmUsd
                        }
                    }
                    catch (e: Throwable)
                    {
                        e.printStackTrace()
                    }
                }
            }
            atAdInfo.currency
            // The returned AdInfo holds just the final price and the mapped network id.
            val result = AdInfo(publisherCpm, adNetwork)
            return result
        }

        // One provider per platform id, made on first use: 6 Pangle, 11 Meta, 14 Mintegral,
        // 22 TradPlus, 26 TopOn; any other id (AdMob) gets one that only initializes.
        private val tokenProviders = HashMap<Int, BiddingTokenProvider>()
        // Shared fallback for calls made while no AdValidator instance exists. Being lazy, it is
        // built on the first such call only.
        private val idleProvider: BiddingTokenProvider by lazy { NoOpBiddingProvider() }

        // Synchronized on the companion, so concurrent calls run one at a time. Without a loader
        // the same idle provider is returned for every index.
        @JvmStatic
        @Synchronized
        fun getBiddingTokenProvider(index: Int): BiddingTokenProvider
        {
            val loader = AdValidator.getInstance()
            if (loader == null)
            {
                return idleProvider
            }
            // getOrPut keeps the first provider made for an index, so later calls reuse it.
            // Entries are never removed, so each id gets one instance for the process's lifetime.
            return tokenProviders.getOrPut(index)
            {
                when (index)
                {
                    6 -> PangleAdapter()
                    11 -> FacebookBidAdapter()
                    14 -> MintegralBidAdapter()
                    22 -> TradPlusInitializer()
                    26 -> TopOnSdkInitializer()
                    else -> NoOpBiddingProvider()
                }
            }
        }

        // Picks the first public method, inherited ones included, whose name and parameter count
        // match; parameter types are ignored. With overloads of equal count, the pick follows
        // Class.getMethods order, which is unspecified. A null target or no match does nothing,
        // and exceptions from the call are swallowed.
        @JvmStatic
        fun invokeMethodByName(target: Any?, methodName: String, vararg args: Any?)
        {
            if (target == null) return
            val clazz = target.javaClass
            val paramCount = args.size
            val matched = clazz.methods.firstOrNull { it.name == methodName && it.parameterCount == paramCount } ?: return
            matched.isAccessible = true
            try
            {
                matched.invoke(target, *Arrays.copyOf(args, args.size))
            }
            catch (_: Exception)
            {
            }
        }

        // Runs the request in the background; the body goes to onSuccess, an HTTP error or failure to onFailure
        @JvmStatic
        fun <T> load(call: retrofit2.Call<T>, callback: network.ConfigCallback)
        {
            call.enqueue(object : retrofit2.Callback<T>
            {
                override fun onResponse(call: retrofit2.Call<T>, response: retrofit2.Response<T>)
                {
                    // A successful response with no body passes null to onSuccess. Non-2xx codes
                    // are not told apart from transport failures.
                    if (response.isSuccessful) callback.onSuccess(response.body()) else callback.onFailure()
                }

                override fun onFailure(call: retrofit2.Call<T>, t: Throwable)
                {
                    callback.onFailure()
                }
            })
        }

        // Maps the response, flattens it on the io scheduler and delivers the result on the main thread
        @JvmStatic
        fun subscribeRequest(source: Observable<Any>, callback: RequestCallback)
        {
            try
            {
                // map runs the ResponseHolder, filter drops items ResponseCheck rejects, and
                // ColorUtils flattens each survivor. subscribeOn puts subscription and this
                // upstream work on the io scheduler. Errors from any stage reach callback.onNoBid
                // on the main thread.
                val transformer = ResponseTransformer<Any?>()
                val responseMapper = ResponseHolder(transformer)
                val responseCheck = ResponseCheck()
                val flatMapper = ColorUtils()
                val onSuccess = SuccessConsumer(callback)
                source.map(responseMapper).filter(responseCheck)
                    .flatMap { flatMapper.apply(it) as Observable<Any> }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread)
                    .subscribe(onSuccess, Consumer<Throwable> { callback.onNoBid() })
            } catch (e: Throwable) {
                throw e
            }
        }

        @JvmStatic
        fun isDisableAutoLoadInBackground(): Boolean
        {
            // Read fresh from the app manager's SDK config on each call, with no caching here.
            return AdAppManager.getInstance().sdkConfig.isDisableAutoLoadInBackground
        }

        // Whether showing an ad of this type is blocked in the scene. The ad config here carries no
        // scene blocks, so no scene is blocked.
        @JvmStatic
        fun isSceneBlocked(adType: Int, scene: String): Boolean
        {
            return false
        }

        @JvmStatic
        fun isCountryAllowed(id: Int, countryCode: String): Boolean
        {
            // The remote config's country list is used when present. The default holder's list is
            // used only when the remote one is null, so an empty remote list is kept and allows
            // nothing.
            val currentConfig = AdConfigManager.getInstance().currentConfig
            val meta = currentConfig?.meta

            var countryConfig: List<*>? = meta?.countryConfigs
            if (countryConfig == null)
            {
                countryConfig = DefaultConfigHolder.getInstance().countryConfigs
            }

            // No list at all, or an empty country code, denies every platform.
            if (countryConfig == null || countryCode.isEmpty())
            {
                return false
            }
            // A country entry matches when its code is exactly equal and its platformId is -1 (any
            // platform) or equals id. Example: entries (US,-1) and (DE,14) give true for ("US",5)
            // and false for ("DE",5).
            return (countryConfig as List<ConfigItem>).any { item ->
                item.countryCode == countryCode && (item.platformId == -1 || item.platformId == id)
            }
        }

        @JvmStatic
        fun mapLanguageCode(lang: String?, country: String?): String?
        {
            // The listed countries, or language ru, map to "ru" before the language is looked at.
            // Country codes compare case-sensitively, while only "ru" ignores case. Example:
            // ("en","UA") gives "ru".
            if (country in listOf("AM", "GE", "UA", "TJ", "KZ", "BY", "AZ", "TM", "KG") || lang.equals("ru", ignoreCase = true))
            {
                return "ru"
            }
            // Chinese splits by country into zh_CN or zh_TW; other listed tags are renamed.
            // Unmatched languages, null included, come back unchanged. Example: ("zh","HK") gives
            // "zh", ("ko",null) gives "kr".
            return when (lang)
            {
                "zh" -> when (country)
                {
                    "CN" -> "zh_CN"
                    "TW" -> "zh_TW"
                    else -> lang
                }

                "ko" -> "kr"
                "in" -> "id"
                "ja" -> "jp"
                "ar" -> "arb"
                "vi" -> "vn"
                "ua" -> "uk"
                "pt" -> "pt_br"
                "es" -> "es_la"
                else -> lang
            }
        }

        @JvmStatic
        fun parseAdData(data: String?): AdData
        {
            // Always returns an AdData. A null or malformed string leaves it at its initial values
            // because the catch swallows the error, and fields set before a failure stay set.
            val result = AdData()
            try
            {
                val root = JSONObject(data)
                var adUrl = root.optString(PlatformKeys.AD_URL)
                // optString reads a missing key as empty, so a missing or blank AD_URL falls
                // through to AD_URL_FALLBACK.
                if (adUrl.isBlank())
                {
                    adUrl = root.optString(PlatformKeys.AD_URL_FALLBACK)
                }
                result.source = root.optString(PlatformKeys.SOURCE)
                result.adUrl = adUrl
                result.label = root.optString(PlatformKeys.LABEL)

                val rect = root.optJSONObject(PlatformKeys.RECT)
                // RECT must be an object holding VALUE, as buildJsonFromHtml writes it. A missing
                // or non-object RECT gives an empty value.
                result.rectValue = rect?.optString(PlatformKeys.VALUE) ?: ""

                val encodedText = root.optString(PlatformKeys.TEXT)
                // URL decoding turns '+' into a space and throws on a malformed % escape. That
                // throw skips the square and display URL steps below, leaving them at their
                // defaults.
                result.text = URLDecoder.decode(encodedText, StandardCharsets.UTF_8.name())

                val square = root.optJSONObject(PlatformKeys.SQUARE)
                result.squareValue = square?.optString(PlatformKeys.VALUE) ?: ""

                // The literal text "null" counts as missing; other values keep their whitespace
                var displayUrl = root.optString(PlatformKeys.DISPLAY_URL)
                if (displayUrl.trim() == "null")
                {
                    displayUrl = ""
                }
                // Three keys are tried in order: DISPLAY_URL, DISPLAY_URL_FALLBACK,
                // DISPLAY_URL_LAST. Each is cleared first when its text is "null", so that value
                // falls through to the next key. Example: " null " then "x" gives "x".
                if (displayUrl.isBlank())
                {
                    displayUrl = root.optString(PlatformKeys.DISPLAY_URL_FALLBACK)
                    if (displayUrl.trim() == "null")
                    {
                        displayUrl = ""
                    }
                }
                if (displayUrl.isBlank())
                {
                    displayUrl = root.optString(PlatformKeys.DISPLAY_URL_LAST)
                    if (displayUrl.trim() == "null")
                    {
                        displayUrl = ""
                    }
                }
                result.displayUrl = displayUrl
            }
            catch (_: Throwable)
            {
            }
            return result
        }

        // Being inline with a crossinline lambda, the action is inlined at the call site but can't
        // return non-locally from the caller.
        @JvmStatic
        inline fun runIfTrue(
            flag: Boolean, crossinline action: () -> Unit
        )
        {
            if (flag)
            {
                action()
            }
        }
    }
}
