/*
 * Implements many single-method callback interfaces from media, ads, analytics, remote-config and
 * JSON libraries, so that one object can be passed wherever any of them is expected. Most methods
 * forward straight to a library default or a static helper. Only a(Bundle) depends on the kind
 * field, and onCompleted writes the shared DividerBlock.enabled flag. The static helpers at the
 * end build sizes and strings and touch no instance state.
 */
package ads.dispatch;

import app.dispatch.DividerBlock;

import android.os.Bundle;

import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;

import com.applovin.impl.v4_2;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.gms.internal.ads.zzgym;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.gson.internal.ObjectConstructor;
import com.maticoo.sdk.video.exo.A0;
import com.maticoo.sdk.video.exo.P0;
import com.maticoo.sdk.video.exo.k_2;
import com.maticoo.sdk.video.exo.l_2;
import com.maticoo.sdk.video.exo.mediacodec.C;
import com.maticoo.sdk.video.exo.mediacodec.D;
import com.maticoo.sdk.video.exo.util.q_2;

import app.crash.CrashGuard;

import functions.Mapper;

import java.util.List;
import java.util.TreeMap;

public final class MultiAdapter implements C, LoudnessCodecController.LoudnessParameterUpdateListener, Mapper, Bundleable.Creator, ChunkExtractor.Factory, SuccessContinuation, ObjectConstructor, FeatureManager.Callback, k_2, q_2 {

    // Selects which variant a(Bundle) returns.
    public final int kind;

    public MultiAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int a_6(Object obj) {
        return D.b((com.maticoo.sdk.video.exo.mediacodec.q_2) obj);
    }

    @Override
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return LoudnessCodecController.LoudnessParameterUpdateListener.DEFAULT.onLoudnessParameterUpdate(bundle);
    }

    /**
     * Only kind 11 decodes through the text-package helper; every other kind, 0 included, takes
     * the default branch.
     */
    @Override
    public l_2 a(Bundle bundle) {
        switch (this.kind) {
            case 11:
                return com.maticoo.sdk.video.exo.text.b_2.a(bundle);
            default:
                return P0.b(bundle);
        }
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.J((v4_2) obj);
    }

    /**
     * Copies the completion flag into DividerBlock.enabled: true sets it and false clears it. Both
     * branches skip the write when CrashGuard.isTracked reports DividerBlock. A Throwable thrown
     * by the write is handed to CrashGuard.reportError instead of propagating to the caller.
     */
    @Override
    public void onCompleted(final boolean enabled) {
        if (enabled) {
            DividerBlock divider = DividerBlock.INSTANCE;
            if (!CrashGuard.isTracked(DividerBlock.class)) {
                try {
                    DividerBlock.enabled.set(true);
                } catch (Throwable error) {
                    CrashGuard.reportError(DividerBlock.class, error);
                }
            }
            return;
        }
        DividerBlock divider2 = DividerBlock.INSTANCE;
        if (!CrashGuard.isTracked(DividerBlock.class)) {
            try {
                DividerBlock.enabled.set(false);
            } catch (Throwable error) {
                CrashGuard.reportError(DividerBlock.class, error);
            }
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput trackOutput, PlayerId playerId) {
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(trackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput, playerId);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.ClippingProperties.CREATOR.fromBundle(bundle);
    }

    @Override
    public Task then(Object obj) {
        return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
    }

    @Override
    public void a(Object obj) {
        ((A0) obj).onRenderedFirstFrame();
    }

    /**
     * Each call returns a new, empty TreeMap with no comparator, so its entries are ordered by the
     * keys' natural order.
     */
    @Override
    public Object construct() {
        return new TreeMap();
    }

    /**
     * Adds the size that zzgym.zzD computes for the tag to the two given sizes. For example, if
     * zzD(tag) is 1, then size 4 and extra 2 give 7. The sum uses int arithmetic, so it wraps on
     * overflow.
     */
    public static int sumWithTagSize(int tag, int size, int extra) {
        return zzgym.zzD(tag) + size + extra;
    }

    /**
     * The order is str, then str2, then the number: concatFields(3, "a", "b") yields "ab3". A null
     * string appears as the text "null".
     */
    public static String concatFields(int i, String str, String str2) {
        return str + str2 + i;
    }

    /**
     * The object follows the prefix: appendToBuilder(5, "n=") returns "n=5". A null str throws
     * NullPointerException from the StringBuilder constructor.
     */
    public static String appendToBuilder(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * Mutates the caller's builder, so the appended text stays in it after the call. The result is
     * the builder's whole content, including anything it already held: a builder holding "x", with
     * obj 1 and str ";", returns "x1;".
     */
    public static String appendPair(StringBuilder builder, Object obj, String str) {
        builder.append(obj);
        builder.append(str);
        return builder.toString();
    }
}
