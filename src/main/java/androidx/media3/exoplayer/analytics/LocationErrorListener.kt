package androidx.media3.exoplayer.analytics

import android.content.Intent
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import com.maticoo.sdk.video.exo.analytics.e_2
import com.maticoo.sdk.video.exo.util.q_2
import progress.ProgressEvent
import progress.ProgressListener
import app.location.CityLocator

/**
 * n is read only by invoke(). The other callbacks ignore it, and d() uses only v.
 */
class LocationErrorListener(@JvmField val n: Int, @JvmField val u: Any?, @JvmField val v: Any?) : ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, OnCompleteListener<Any?>, q_2<Any?>,
    ProgressListener {
    override fun a(obj: Any?) {
        val mediaItem = v as com.maticoo.sdk.video.exo.source.p_2?
        val loadEventInfo = obj as com.maticoo.sdk.video.exo.analytics.c_2?
        e_2.a(
            u as com.maticoo.sdk.video.exo.analytics.a?,
            mediaItem,
            loadEventInfo
        )
    }

    override fun onError(obj: ProgressEvent) {
        val errorMessage: String = obj.toString()
        // Reports the failure with code -2 and the failure's string form as the message.
        (u as CityLocator).notifyError(
            v as CityLocator.LocationCallback?,
            -2,
            errorMessage
        )
    }

    // androidx.media3.common.util.ListenerSet.Event
    override fun invoke(obj: Any) {
        // Values 0 and 1 go to the media3 collector. Any other value uses the exoplayer2 types, so
        // u, v and the listener must be of those types.
        when (n) {
            0 -> (obj as AnalyticsListener).onCues(
                u as AnalyticsListener.EventTime,
                v as List<androidx.media3.common.text.Cue>
            )

            1 -> (obj as AnalyticsListener).onVideoSizeChanged(
                u as AnalyticsListener.EventTime,
                v as VideoSize
            )

            else -> (obj as com.google.android.exoplayer2.analytics.AnalyticsListener).onDownstreamFormatChanged(
                u as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                v as MediaLoadData
            )
        }
     }

    override fun onComplete(task: Task<Any?>) {
        // This intent's work is done: the service finishes its task, as its own completion hook
        // does, and stops only once no other intent's task is still running.
        (u as EnhancedIntentService?)?.let {
            EnhancedIntentService::class.java.getDeclaredMethod("finishTask", Intent::class.java)
                .apply { isAccessible = true }.invoke(it, v as Intent?)
        }
    }

}
