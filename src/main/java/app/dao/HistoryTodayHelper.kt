/*
 * Acts as a push tag that is enabled only while the signed-in user has historyNewsNotice set to 1,
 * and also implements apply for the other interfaces it takes on. Its companion holds a lazily
 * created shared instance and stateless helpers: dp-to-pixel conversion, VAST tracking that turns
 * playback events into TrackingRequester.trackUrl calls, step rounding, and Guava-style
 * precondition checks that throw with formatted messages. The tracker helpers read tracker lists
 * from a VastVideoConfig on each call and keep no record of what has already fired. Callers
 * therefore decide how often an event is reported.
 */
package app.dao

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import app.chat.UserCenter
import app.push2.PushTagged
import com.google.common.base.Strings
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.gms.internal.play_billing.zzc
import com.tp.vast.VastAbsoluteProgressTracker
import com.tp.vast.VastCompanionAdConfig
import com.tp.vast.VastFractionalProgressTracker
import com.tp.vast.VastManager
import com.tp.vast.VastTracker
import com.tp.vast.VastVideoConfig
import app.tracking.TrackingRequester

class HistoryTodayHelper : Marker, z8.g, com.bumptech.glide.manager.g, PushTagged {

    /**
     * Throws ClassCastException when obj is not a zzhe.
     */
    override fun apply(obj: Any?): Any? {
        return (obj as zzhe).zzc()
    }

    /**
     * Returns false when no user is signed in or when historyNewsNotice holds any value other than
     * 1, so 0 and 2 both disable the tag.
     */
    override fun isEnabled(): Boolean {
        val user = UserCenter.getCurrentUser()
        var enabled = false
        if (user != null && user.historyNewsNotice == 1) {
            enabled = true
        }
        return enabled
    }

    override fun tag(): String {
        return "history today"
    }

    companion object {
        @JvmField
        var instance: HistoryTodayHelper? = null

        /**
         * The getter re-reads the system display metrics on every access rather than caching them.
         */
        val displayMetrics: DisplayMetrics
            get() = Resources.getSystem().displayMetrics

        @JvmStatic
        fun dpToPx(dp: Float): Int {
            // Negative values also truncate toward zero, e.g. -1.5dp at density 2.75 is -4.125,
            // which becomes -4.
            val dm = displayMetrics
            // toInt() truncates, e.g. 1.5dp at density 2.75
            // is 4.125, which becomes 4.
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm)
            return px.toInt()
        }

        /**
         * Creates the shared helper on the first call and returns that same object afterwards,
         * unless the instance field has been reassigned in the meantime.
         */
        fun getInstance(): HistoryTodayHelper {
            if (instance == null) {
                instance = HistoryTodayHelper()
            }

            return instance!!
        }

        // progress is a percentage: 0 fires the first absolute tracker, 100 the complete trackers,
        // 25/50/75 the matching fractional trackers
        fun fireProgressTrackers(progress: Int, config: VastVideoConfig?) {
            // A null config fires nothing for any progress value.
            if (config != null) {
                // Only the first absolute tracker fires, even when the list holds several.
                if (progress == 0) {
                    val absoluteTrackers: ArrayList<VastAbsoluteProgressTracker>? = config.getAbsoluteTrackers()
                    if (absoluteTrackers != null && absoluteTrackers.size > 0) {
                        absoluteTrackers.get(0).getContent()
                        TrackingRequester.trackUrl(
                            absoluteTrackers.get(0).getContent(),
                            VastManager.getVastNetworkMediaUrl(config)
                        )
                    }
                } else {
                    // Any progress other than 0, 25, 50, 75 or 100 ends up firing nothing.
                    if (progress != 100) {
                        val fractionalTrackers: ArrayList<VastFractionalProgressTracker>? = config.getFractionalTrackers()
                        if (fractionalTrackers != null && fractionalTrackers.size > 0) {
                            // The size checks are only thresholds: 25 needs one tracker, 50 two
                            // and 75 three. Trackers are then chosen by matching fraction, not by
                            // index, so progress 75 with two trackers returns at the guard below
                            // without firing anything.
                            if (progress == 25 && fractionalTrackers.size > 0) {
                                fireFractionalTrackers(0.25f, fractionalTrackers, config)
                            } else if (progress == 50 && fractionalTrackers.size > 1) {
                                fireFractionalTrackers(0.5f, fractionalTrackers, config)
                            } else {
                                if (progress != 75 || fractionalTrackers.size <= 2) {
                                    return
                                }

                                fireFractionalTrackers(0.75f, fractionalTrackers, config)
                            }
                        }

                        // Returning here keeps the 25/50/75 cases from falling through to the
                        // complete trackers.
                        return
                    }

                    // Progress 100 fires every complete tracker in list order. Each hit passes the
                    // tracker content together with the config's network media URL.
                    val completeTrackers: ArrayList<VastTracker>? = config.getCompleteTrackers()
                    if (completeTrackers != null) {
                        for (index in 0 until completeTrackers.size) {
                            completeTrackers.get(index).getContent()
                            TrackingRequester.trackUrl(
                                completeTrackers.get(index).getContent(),
                                VastManager.getVastNetworkMediaUrl(config)
                            )
                        }
                    }
                }
            }
        }

        /**
         * Scans the whole list and fires every tracker whose fraction equals trackingFraction
         * exactly, so duplicates fire once each and null entries are skipped. A tracker stored as
         * 0.2500001f would not match 0.25f.
         */
        fun fireFractionalTrackers(
            trackingFraction: Float,
            trackers: ArrayList<*>,
            config: VastVideoConfig
        ) {
            var i = 0
            val trackersArrayLen = trackers.size

            while (i < trackersArrayLen) {
                // An element of another type throws ClassCastException here.
                val t = trackers.get(i) as VastFractionalProgressTracker?
                if (t != null && t.getTrackingFraction() == trackingFraction) {
                    t.getTrackingFraction()
                    t.getContent()
                    TrackingRequester.trackUrl(t.getContent(), VastManager.getVastNetworkMediaUrl(config))
                }

                ++i
            }
        }

        /**
         * Fires every pause tracker on each call with no deduplication, so repeated pauses report
         * repeatedly. A null config or a null list does nothing.
         */
        fun firePauseTrackers(config: VastVideoConfig?) {
            if (config != null) {
                val trackers: ArrayList<VastTracker>? = config.getPauseTrackers()
                if (trackers != null) {
                    for (i in 0 until trackers.size) {
                        trackers.get(i).getContent()
                        TrackingRequester.trackUrl(trackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(config))
                    }
                }
            }
        }

        /**
         * Mirrors the pause helper for resume trackers and has the same null handling and repeat
         * behaviour.
         */
        fun fireResumeTrackers(config: VastVideoConfig?) {
            if (config != null) {
                val trackers: ArrayList<VastTracker>? = config.getResumeTrackers()
                if (trackers != null) {
                    for (i in 0 until trackers.size) {
                        trackers.get(i).getContent()
                        TrackingRequester.trackUrl(trackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(config))
                    }
                }
            }
        }

        /**
         * Walks every companion ad config in the set's iteration order, skipping null entries and
         * entries without creative view trackers, and fires each remaining tracker.
         */
        fun fireCreativeViewTrackers(config: VastVideoConfig?) {
            if (config != null) {
                val companionAdConfigsList: Set<VastCompanionAdConfig?>? = config.getVastCompanionAdConfigs()
                if (companionAdConfigsList != null) {
                    for (companionAd in companionAdConfigsList) {
                        if (companionAd != null) {
                            val trackers: List<VastTracker>? = companionAd.getCreativeViewTrackers()
                            if (trackers != null) {
                                for (x in 0 until trackers.size) {
                                    trackers.get(x).getContent()
                                    TrackingRequester.trackUrl(
                                        trackers.get(x).getContent(),
                                        VastManager.getVastNetworkMediaUrl(config)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Has the same shape as the creative view helper but fires the companion ads' click
         * trackers.
         */
        fun fireClickTrackers(config: VastVideoConfig?) {
            if (config != null) {
                val companionAdConfigsList: Set<VastCompanionAdConfig?>? = config.getVastCompanionAdConfigs()
                if (companionAdConfigsList != null) {
                    for (companionAd in companionAdConfigsList) {
                        if (companionAd != null) {
                            val trackers: List<VastTracker>? = companionAd.getClickTrackers()
                            if (trackers != null) {
                                for (x in 0 until trackers.size) {
                                    trackers.get(x).getContent()
                                    TrackingRequester.trackUrl(
                                        trackers.get(x).getContent(),
                                        VastManager.getVastNetworkMediaUrl(config)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Fires every skip tracker. A null config or a null list does nothing.
         */
        fun fireSkipTrackers(config: VastVideoConfig?) {
            if (config != null) {
                val trackers: ArrayList<VastTracker>? = config.getSkipTrackers()
                if (trackers != null) {
                    for (i in 0 until trackers.size) {
                        trackers.get(i).getContent()
                        TrackingRequester.trackUrl(trackers.get(i).getContent(), VastManager.getVastNetworkMediaUrl(config))
                    }
                }
            }
        }

        // Last element reached when stepping from value towards bound by step
        fun roundToStep(value: Int, bound: Int, step: Int): Int {
            // When value has already reached or passed bound in the step's direction, bound itself
            // is returned.
            var result = bound
            // For a positive step the result is bound minus ((bound mod step) - (value mod step))
            // mod step. Example: value 0, bound 10, step 3 gives 1 - 0 = 1, so the result is 9 (0,
            // 3, 6, 9).
            if (step > 0) {
                if (value < bound) {
                    val boundMod = bound % step
                    // Kotlin % keeps the dividend's sign, so a negative remainder is shifted up by
                    // step into [0, step), e.g. -7 % 3 is -1 and becomes 2.
                    val boundRem = if (boundMod < 0) boundMod + step else boundMod
                    val valueMod = value % step
                    // The difference of two remainders lies in (-step, step), and % step keeps it
                    // there before the next line makes it non-negative.
                    val diff = (boundRem - (if (valueMod < 0) valueMod + step else valueMod)) % step
                    result -= if (diff < 0) diff + step else diff
                }
            } else {
                // This branch is reached only when step <= 0, so the check throws only when step
                // is zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }

                // Negative steps are handled by mirroring the positive case. Example: value 10,
                // bound 0, step -3 gives valueRem 1 and boundRem 0, so the result is 0 + 1 = 1
                // (10, 7, 4, 1).
                if (value > bound) {
                    val negStep = -step
                    val valueMod = value % negStep
                    val valueRem = if (valueMod < 0) valueMod + negStep else valueMod
                    val boundMod = bound % negStep
                    val diff = (valueRem - (if (boundMod < 0) boundMod + negStep else boundMod)) % negStep
                    result += if (diff < 0) diff + negStep else diff
                }
            }
            return result
        }

        fun checkState(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                // The message may be null, in which case the exception has no detail text.
                throw IllegalStateException(errorMessage)
            }
        }

        fun checkArgument(expression: Boolean, errorMessageTemplate: String?, errorMessageArg: Long) {
            if (!expression) {
                // lenientFormat fills %s placeholders with the boxed long and does not throw when
                // the placeholder count and argument count differ.
                val message: String = Strings.lenientFormat(errorMessageTemplate, java.lang.Long.valueOf(errorMessageArg))
                throw IllegalArgumentException(message)
            }
        }

        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size - 1. Index 3 with size 3 gives "index (3)
            // must be less than size (3)", and index -1 gives "index (-1) must not be negative".
            if (index < 0 || index >= size) {
                val message: String
                if (index >= 0) {
                    // A negative size with a non-negative index is reported as
                    // IllegalArgumentException instead of an index error.
                    if (size < 0) {
                        val sizeMessage: String = "negative size: $size"
                        throw IllegalArgumentException(sizeMessage)
                    }

                    message = Strings.lenientFormat(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )
                } else {
                    message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
                }

                throw IndexOutOfBoundsException(message)
            }
        }

        /**
         * Builds the message for a position index, which may equal size. A negative index is
         * reported before size is checked, and a negative size throws here rather than returning a
         * message.
         */
        fun boundsMessage(index: Int, size: Int, desc: String?): String {
            return if (index < 0) {
                Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                Strings.lenientFormat(
                    "%s (%s) must not be greater than size (%s)",
                    desc,
                    index,
                    size
                )
            }
        }

        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Valid when 0 <= start <= end <= size. The message names the first broken bound:
            // start 6, end 7, size 5 reports "start index (6) must not be greater than size (5)",
            // while start 2, end 1, size 5 reports that end is less than start.
            if (start < 0 || end < start || end > size) {
                val message: String
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        message = Strings.lenientFormat(
                            "end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(end),
                            Integer.valueOf(start)
                        )
                    } else {
                        message = boundsMessage(end, size, "end index")
                    }
                } else {
                    message = boundsMessage(start, size, "start index")
                }

                throw IndexOutOfBoundsException(message)
            }
        }

        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, index may equal size, so size 3 accepts 0 through 3.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(boundsMessage(index, size, "index"))
            }
        }

        fun checkStateWithArg(expression: Boolean, errorMessageTemplate: String?, errorMessageArgs: Any?) {
            if (!expression) {
                // A single argument fills the first %s placeholder in the template.
                val message: String = Strings.lenientFormat(errorMessageTemplate, errorMessageArgs)
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun isFunctionLikeType(type: jn.g0_2): Boolean {
            // Returns true as soon as the classifier passes both k_2 checks with a g lookup other
            // than n_2.h, or when the k_2.h check on the type passes. Otherwise it falls through
            // to the cast below.
            val classifier = type.I0().l()
            if (classifier != null) {
                if (vm.k_2.b(classifier)) {
                    if (vm.k_2.f(classifier) && zm.e_2.g(classifier as tl.e_2) != ql.n_2.h) {
                        return true
                    }
                }

                if (vm.k_2.h(type)) {
                    return true
                }
            }

            // a type parameter counts when its representative upper bound does
            val typeParameter = type.I0().l() as? tl.c1_2
            return typeParameter != null && isFunctionLikeType(on.c_2.f(typeParameter))
        }
    }
}
