package androidx.media3.exoplayer.analytics;

import android.media.metrics.TrackChangeEvent;

/** Static helper to access methods on {@link TrackChangeEvent.Builder}. */
public final class TrackChangeEventApi31 {

  /**
   * The builder is changed in place; the caller keeps using the same builder to build the event.
   */
  public static void d(TrackChangeEvent.Builder builder, int sampleRate) {
    builder.setAudioSampleRate(sampleRate);
  }

  public static void e(TrackChangeEvent.Builder builder, String name) {
    builder.setCodecName(name);
  }
}
