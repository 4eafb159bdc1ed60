/*
 * Continues a BaseAd once its network platform finishes initializing. On success it either starts
 * the load directly or defers it through the task executor, and on failure it fails the ad.
 */
package ads.adapter3;

import android.os.Looper;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.activity.TaskExecutor;
import ads.helper.InitListener;
import app.report.UploadTask;

import java.util.HashMap;
import java.util.Timer;

public final class PlatformInitCallback implements InitListener {

    public final BaseAd ad;

    public PlatformInitCallback(BaseAd baseAd) {
        this.ad = baseAd;
    }

    @Override
    public final void onInitSuccess() {
        BaseAd adapter = this.ad;
        OptAdInfoInner adPolicy = adapter.adInfo;
        // Platform 20, and platform 22 on the main thread, are handed off to the task executor
        if (adPolicy.getPlatformId() != 20 && (adPolicy.getPlatformId() != 22 || Looper.myLooper() != Looper.getMainLooper())) {
            // Marks the load as started, replaces any earlier timer with a single 20-second
            // timeout, and stamps loadStartTime before load receives the track params.
            adapter.state = 2;
            Timer session = adapter.timeoutTimer;
            if (session != null) {
                session.cancel();
                adapter.timeoutTimer = null;
            }
            Timer session2 = new Timer();
            adapter.timeoutTimer = session2;
            session2.schedule(new SessionTimerTask(adapter), 20000L);
            adapter.loadStartTime = System.currentTimeMillis();
            HashMap params = adapter.buildTrackParams();
            adapter.load(params);
        } else {
            TaskExecutor.execute(new UploadTask(this, 3));
        }
    }

    @Override
    public final void onInitFailed(String str) {
        // Init failure maps to error code -1 through fail, which acts in any state.
        this.ad.fail(-1, str);
    }

}
