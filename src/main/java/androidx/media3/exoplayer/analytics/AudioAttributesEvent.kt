package androidx.media3.exoplayer.analytics

import androidx.media3.common.AudioAttributes
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import f8.h
import java.io.File

class AudioAttributesEvent(
    @JvmField val n: Int,
    @JvmField val u: Any?,
    @JvmField val v: Any?
) : ListenerSet.Event<AnalyticsListener>,
    Consumer<MediaSourceEventListener>,
    h.a {

    override fun invoke(listener: AnalyticsListener) {
        // Only n == 0 treats v as AudioAttributes. Every other n casts v to DecoderCounters.
        if (n == 0) {
            val audioAttributes = v as AudioAttributes
            listener.onAudioAttributesChanged(u as AnalyticsListener.EventTime, audioAttributes)
        } else {
            val counters = v as DecoderCounters
            listener.onAudioDisabled(u as AnalyticsListener.EventTime, counters)
        }
    }

    override fun accept(listener: MediaSourceEventListener) {
        val mediaLoadData = v as MediaLoadData
        val dispatcher = u as MediaSourceEventListener.EventDispatcher
        listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData)
    }

    override fun a(file: File) {
        val slave = u as g8.f_2.b_2
        // Both g and f are stored before the callback runs, so it sees the pair. With no callback,
        // they are stored silently.
        slave.g = v as g8.b_2
        slave.f = file
        val callback = slave.h_3
        callback?.run()
    }
}
