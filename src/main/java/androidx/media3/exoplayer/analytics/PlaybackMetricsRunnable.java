package androidx.media3.exoplayer.analytics;

import android.app.job.JobParameters;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.maticoo.sdk.core.AbstractAdsManager;
import com.maticoo.sdk.video.exo.extractor.I;
import com.maticoo.sdk.video.exo.source.F;

/**
 * Runs one stored call chosen by n with target u and argument v. Each kind fixes the types u and v
 * must hold. A wrong pairing fails with ClassCastException only when run, not when the object is
 * built.
 */
public final class PlaybackMetricsRunnable implements Runnable {

    public final int n;
    public final Object u;
    public final Object v;

    public PlaybackMetricsRunnable(int type, Object target, Object argument) {
        this.n = type;
        this.u = target;
        this.v = argument;
    }

    @Override
    public final void run() {
        Object arg = v;
        Object obj = u;
        switch (n) {
            case 0:
                // The listener reports the finished playback's metrics through its own session.
                PlaybackMetrics metrics = (PlaybackMetrics) arg;
                try {
                    java.lang.reflect.Field session = MediaMetricsListener.class.getDeclaredField("playbackSession");
                    session.setAccessible(true);
                    ((PlaybackSession) session.get((MediaMetricsListener) obj)).reportPlaybackMetrics(metrics);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 1:
                ((MaxFullscreenAdImpl) obj).onCreativeIdGenerated((String) arg, null);
                return;
            case 2:
                ((AppLovinAdLoadListener) obj).adReceived((com.applovin.sdk.AppLovinAd) arg);
                return;
            case 3:
                k_2.a((k_2) obj, (AppLovinSdk.SdkInitializationListener) arg);
                return;
            case 4:
                // The argument order is reversed here: the Uri comes from v and the ImageView from
                // u.
                ImageViewUtils.setAndDownscaleImageUri((ImageView) obj, (Uri) arg);
                return;
            case 5:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) obj;
                ((DrmSessionEventListener) arg).onDrmKeysRestored(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                return;
            case 6:
                AbstractAdsManager.a((AbstractAdsManager) obj, (View) arg);
                return;
            case 7:
                ((F) obj).b((I) arg);
                return;
            // Any kind outside 0 to 7 lands here, so u must be a JobInfoSchedulerService and v its
            // JobParameters.
            default:
                ((JobInfoSchedulerService) obj).jobFinished((JobParameters) arg, false);
                return;
        }
    }
}
