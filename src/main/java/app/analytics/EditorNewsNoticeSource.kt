/*
 * Combines a push-notice source, enabled by the current user's editNewsNotice flag, with static
 * helpers in its companion. checkFeatureFromStackTrace maps stack frames to SDK features through a
 * shared prefix map that is filled on first use. It records each hit in the SDK's feature
 * preferences and may save one instrument report. The request helpers all work through a
 * NewsLoader's api. areEquivalentTypes and areSameType call each other recursively over one kn.b_2
 * instance, and the rest are self-contained string, date and storage utilities.
 */
package app.analytics

import android.content.Context
import api.ApiResponse
import api.ApiResult
import api.FetchState
import api.NewsLoader
import api.RequestFlow
import api.RequestFlowInit
import api.RequestOptions
import app.chat.NewsApi
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.facebook.FacebookSdk
import app.chat.ClientHolder
import app.chat.UserCenter
import app.push2.PushTagged
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.p_2
import java.util.HashSet
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray

/**
 * Enabled only when a user is signed in and that user's editNewsNotice equals 1; any other value,
 * including 0, disables it.
 */
class EditorNewsNoticeSource : PushTagged {
    override fun isEnabled(): Boolean {
        val user = UserCenter.getCurrentUser()
        return user != null && user.editNewsNotice == 1
    }

    override fun tag(): String {
        return "editor news"
    }

    companion object {
        /**
         * Must be true before checkFeatureFromStackTrace does any work; while it is false, every
         * call returns at once.
         */
        @JvmField
        var checked = false

        @JvmField
        var instance: EditorNewsNoticeSource? = null

        /**
         * A frame counts only if its class name starts with one of the mapped prefixes. Example: a
         * frame in com.facebook.appevents.iap.X yields IapLogging, so the key
         * IapLoggingFBSDKFeature is written and IapLogging joins the report set. Frames from app
         * code match nothing and are skipped.
         */
        @JvmStatic
        fun checkFeatureFromStackTrace(e: Throwable?) {
            if (!checked || e == null) {
                return
            }
            val reportParameters: MutableSet<String?> = HashSet()
            for (trace in e.stackTrace) {
                val currentClass = trace.className
                // class-name prefixes per SDK feature, filled on first use
                val featureMapping = synchronized(p_2.a_5) {
                    val mapping = p_2.b
                    if (mapping.isEmpty()) {
                        mapping[FeatureManager.Feature.AAM] = arrayOf("com.facebook.appevents.aam.")
                        mapping[FeatureManager.Feature.CodelessEvents] =
                            arrayOf("com.facebook.appevents.codeless.")
                        mapping[FeatureManager.Feature.CloudBridge] =
                            arrayOf("com.facebook.appevents.cloudbridge.")
                        mapping[FeatureManager.Feature.ErrorReport] =
                            arrayOf("com.facebook.internal.instrument.errorreport.")
                        mapping[FeatureManager.Feature.AnrReport] =
                            arrayOf("com.facebook.internal.instrument.anrreport.")
                        mapping[FeatureManager.Feature.PrivacyProtection] =
                            arrayOf("com.facebook.appevents.ml.")
                        mapping[FeatureManager.Feature.SuggestedEvents] =
                            arrayOf("com.facebook.appevents.suggestedevents.")
                        mapping[FeatureManager.Feature.RestrictiveDataFiltering] =
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        mapping[FeatureManager.Feature.IntelligentIntegrity] =
                            arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                        mapping[FeatureManager.Feature.EventDeactivation] =
                            arrayOf("com.facebook.appevents.eventdeactivation.")
                        mapping[FeatureManager.Feature.OnDeviceEventProcessing] =
                            arrayOf("com.facebook.appevents.ondeviceprocessing.")
                        mapping[FeatureManager.Feature.IapLogging] =
                            arrayOf("com.facebook.appevents.iap.")
                        mapping[FeatureManager.Feature.Monitoring] =
                            arrayOf("com.facebook.internal.logging.monitor")
                    }
                    mapping
                }
                // The search follows the map's iteration order and stops at the first prefix
                // match, so if two prefixes fit one class name, the feature met first wins.
                var feature = FeatureManager.Feature.Unknown
                for ((key, value) in featureMapping) {
                    for (prefix in value) {
                        if (currentClass.startsWith(prefix)) {
                            feature = key
                            break
                        }
                    }
                    if (feature != FeatureManager.Feature.Unknown) {
                        break
                    }
                }
                if (feature === FeatureManager.Feature.Unknown) {
                    continue
                }
                // This is written once per matching frame, so several frames of one feature
                // rewrite the same key; apply() stores asynchronously and reports no failure.
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE).edit()
                    .putString("${feature}FBSDKFeature", "16.0.1")
                    .apply()
                reportParameters.add(feature.toString())
            }

            // Nothing is built or saved when auto-logging is off or no frame matched; otherwise
            // one report covers every distinct matched feature.
            if (FacebookSdk.getAutoLogAppEventsEnabled() && reportParameters.isNotEmpty()) {
                val features = JSONArray(reportParameters)
                // The timestamp is in seconds and the same value is used for the report and for
                // the file name "analysis_log_<ts>.json".
                val instrumentReport = InstrumentData.Builder.build(features)
                instrumentReport.save()
            }
        }

        @JvmStatic
        fun nullToEmpty(string: String?): String {
            return string ?: ""
        }

        @JvmStatic
        fun createDataStore(
            name: String, corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?
        ) = run {
            // SupervisorJob keeps one failed child coroutine from cancelling the whole scope, and
            // Dispatchers.IO keeps file work off the main thread. Each call makes a new scope, and
            // no migrations are passed.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            preferencesDataStore(name, corruptionHandler, { listOf() }, scope)
        }

        @JvmStatic
        fun randomSixteenChars(): String {
            val r = Random()
            val s = StringBuilder()
            for (i in 0..15) {
                // 62 is the alphabet length (26 lower-case letters, 26 upper-case letters and 10
                // digits), so every index from nextInt is in range; each of the 16 characters is
                // drawn independently.
                s.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[r.nextInt(62)])
            }
            return s.toString()
        }

        /**
         * Fills each %s in template, left to right, with the next argument. Example: "a %s b %s"
         * with 1, 2, 3 gives "a 1 b 2 [3]", and with only x it gives "a x b %s", because unused
         * placeholders stay as written. Other % sequences are copied unchanged.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val args = args as Array<Any?>
            // replace every argument by its string form, tolerating failing toString()
            for (index in args.indices) {
                val arg = args[index]
                // Overwrites the args array in place with string forms. A null becomes "null", and
                // a throwing toString() becomes a marker naming the class, the identity hash and
                // the exception type, after a warning is logged.
                args[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // The search resumes just after the previous placeholder, so a %s that comes from
                // an argument's own text is never filled.
                val placeholderStart: Int = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Forwards to collectResult with RequestOptions(false, null) and the optional callbacks.
         * The cast is unchecked, so a flow of other item types fails only later, when an item is
         * used as ApiResponse<V>.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun <V> requestWithDefaults(
            session: NewsLoader<*>,
            request: Flow<*>,
            onError: ((Throwable) -> Unit)? = null,
            onSuccess: (suspend (V) -> Unit)? = null
        ) {
            return session.collectResult(request as Flow<ApiResponse<V>>, RequestOptions(false, null), onError, onSuccess)
        }


        /**
         * Maps a provider code to days: null or 0 gives 0, 1 gives 1, 2 gives 7, 3 gives 30 and 4
         * gives -1. Any other code counts whole days until latestCreateTimestamp, in epoch
         * milliseconds, rounding down.
         */
        @JvmStatic
        fun daysUntilExpiry(serviceProvider: Int?, latestCreateTimestamp: Long?): Int {
            val currentTimestamp = System.currentTimeMillis()

            val expiryDays: Int = when (serviceProvider) {
                0, null -> 0
                1 -> 1
                2 -> 7
                3 -> 30
                4 -> -1
                else -> {
                    // Example: 60 hours ahead is 216,000,000 ms, and dividing by 86,400,000 ms per
                    // day gives 2. A null or past timestamp gives 0.
                    if (latestCreateTimestamp != null && latestCreateTimestamp > currentTimestamp) {
                        ((latestCreateTimestamp - currentTimestamp) / (1000 * 60 * 60 * 24)).toInt()
                    } else {
                        0
                    }
                }
            }

            return expiryDays
        }

        /**
         * When the api has a reqApi, createRequest gets it and must return a Flow, or the cast
         * throws ClassCastException; the result is wrapped in RequestFlow and run on the IO
         * dispatcher. Without a reqApi, the flow hands its collector to a new RequestFlowInit.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createRequestFlow(session: NewsLoader<NewsApi>, createRequest: (Any) -> Any?): Flow<Any?> =
            session.api.reqApi?.let {
                val request = createRequest(it)
                RequestFlow(request as Flow<Any?>, session.api).flowOn(Dispatchers.IO)
            } ?: flow { RequestFlowInit()(this as FlowCollector<Any?>) }

        /** A request flow whose one ok response carries what block gives on the session's api. */
        @JvmStatic
        fun <V> buildRequest(session: NewsLoader<NewsApi>, block: suspend NewsApi.() -> V): Flow<ApiResponse<V>> =
            flow<ApiResponse<V>> { emit(BaseResponse(BaseResponse.API_RESULT_OK, null, session.api.realRequest(block), "")) }
                .flowOn(Dispatchers.IO)

        /**
         * Each call passes its own new FetchState to handleRequest. block gets the api as both
         * receiver and argument, and session defaults to ClientHolder.
         */
        @JvmStatic
        suspend fun <V> runWithRetry(
            session: NewsLoader<NewsApi> = ClientHolder,
            block: suspend NewsApi.(NewsApi) -> V
        ): ApiResult<V> {
            val api = session.api
            val state = FetchState()
            return api.handleRequest(state) { block(this, this) }
        }


        /**
         * Returns false as soon as the P, u or E results differ or V rejects the two z results,
         * and returns true at once if f0 accepts the pair. Otherwise it compares the p values at
         * each index from 0 below P(first); a pair that is j0 on both sides is skipped.
         */
        @JvmStatic
        fun areEquivalentTypes(typeSystem: kn.b_2, first: nn.g, second: nn.g): Boolean {
            if (typeSystem.P(first) != typeSystem.P(second)) return false
            if (typeSystem.u(first) != typeSystem.u(second)) return false
            if (typeSystem.E(first) != typeSystem.E(second)) return false
            if (!typeSystem.V(typeSystem.z(first), typeSystem.z(second))) return false

            if (typeSystem.f0(first, second)) return true

            val count = typeSystem.P(first)
            for (i in 0 until count) {
                val argA = typeSystem.p(first, i)
                val argB = typeSystem.p(second, i)

                if (typeSystem.j0(argA) != typeSystem.j0(argB)) return false

                if (typeSystem.j0(argA)) continue

                if (typeSystem.m0(argA) != typeSystem.m0(argB)) return false

                // h0 must be non-null on both sides whenever j0 is false, or !! throws
                // NullPointerException; this call recurses through areSameType.
                if (!areSameType(typeSystem, typeSystem.h0(argA)!!, typeSystem.h0(argB)!!)) return false
            }


            return true
        }

        @JvmStatic
        fun areSameType(typeSystem: kn.b_2, first: nn.f_2, second: nn.f_2): Boolean {
            if (first === second) return true

            val simpleA = typeSystem.I(first)
            val simpleB = typeSystem.I(second)
            if (simpleA != null && simpleB != null) {
                return areEquivalentTypes(typeSystem, simpleA, simpleB)
            }

            val flexibleA = typeSystem.H(first)
            val flexibleB = typeSystem.H(second)
            if (flexibleA != null && flexibleB != null) {
                return areEquivalentTypes(typeSystem, typeSystem.q(flexibleA), typeSystem.q(
                    flexibleB
                ))  && areEquivalentTypes(typeSystem, typeSystem.W(flexibleA), typeSystem.W(flexibleB))
            }

            return false
        }
    }
}
