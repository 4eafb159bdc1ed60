/*
 * Adapters call these report methods, and each one forwards the event to the listener after a null
 * check. Shows, clicks and closes on InterstitialAdapter subclasses also drive the shared
 * ActivityCleaner state. A counted show arms a delayed ForceCloseTask on ActivityCleaner's
 * handler. A click during a show may arm a ClickCloseTask. A close resets the cleaner.
 */
package ads.mediation;

import android.os.Handler;


import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

import ads.helper.AdInfo;
import app.ads.util.ActivityCleaner;
import ads.forceclose.ClickCloseTask;
import ads.forceclose.ForceCloseTask;

import adsdk.AdAppManager;

/**
 * 广告事件转发者
 */
public abstract class AdEventForwarder {

    /**
     * The listener may be null, and every report method checks for that before calling it.
     */
    public final AdEventListener listener;

    public AdEventForwarder(AdEventListener listener) {
        this.listener = listener;
    }

    public final void reportRevenue(double revenue) {
        if (listener != null)
            listener.onRevenue(revenue);
    }

    public final void reportPrice(double price, int network) {
        if (listener != null)
            listener.onPrice(price, network);
    }

    public final void reportLoadCode(int loadCode) {
        if (listener != null)
            listener.onLoadCode(loadCode);
    }

    /**
     * The order is fixed: onLoaded first, then any force-close setup, then onShowResult. onLoaded
     * is sent even when the show code skips the timer.
     */
    public final void reportShowResult(int network, int showCode) {
        if (listener != null) {
            listener.onLoaded();
        }

        // Force-close timers apply only to interstitial adapters.
        if (this instanceof InterstitialAdapter) {
            // 全屏广告展示后，按配置安排定时强制关闭
            boolean specialNetwork = false;
            // Codes 4 and 11 never arm a timer, and code 19 skips it only for network 20. Example:
            // network 20 with code 19 skips, while network 5 with code 19 arms.
            if (showCode != 4 && showCode != 11 && (network != 20 || showCode != 19)) {
                AdEventForwarder closeAction = this;
                // Network 20 is recorded through ActivityCleaner.bigoLoaded.
                if (network == 20) {
                    specialNetwork = true;
                }
                boolean active = ActivityCleaner.pending;
                // When the manager is not initialized, no timer is armed, but onShowResult is
                // still sent below.
                if (AdAppManager.getInstance().isInitialized()) {
                    // The cleaner is reset before this adapter is stored as the overlay and
                    // showing is set, so state from an earlier ad does not carry over.
                    ActivityCleaner.reset();
                    ActivityCleaner.overlay = closeAction;
                    ActivityCleaner.showing = true;
                    ActivityCleaner.bigoLoaded = specialNetwork;
                    Handler handler = ActivityCleaner.handler;
                    // This clears every pending callback on the shared handler, including an
                    // earlier ForceCloseTask or ClickCloseTask, so they cannot fire for this ad.
                    handler.removeCallbacksAndMessages(null);
                    OptAdSdkConfig config = AdAppManager.getInstance().sdkConfig;
                    // A null config gives -1, and any value of 0 or less arms no timer. The value
                    // is in seconds: 5 posts the task after 5000 ms.
                    if ((config == null ? -1L : config.getForceCloseShowTime()) > 0L) {
                        ForceCloseTask task = new ForceCloseTask();
                        OptAdSdkConfig delayConfig = AdAppManager.getInstance().sdkConfig;
                        handler.postDelayed(task,
                                (delayConfig == null ? -1L : delayConfig.getForceCloseShowTime()) * 1000L);
                    }
                }
            }
        }

        if (listener != null) {
            listener.onShowResult(network, showCode);
        }
    }

    public final void reportError(int errorCode, String errorMsg) {
        if (listener != null)
            listener.onError(errorCode, errorMsg);
    }

    public final void reportMessage(String message) {
        if (listener != null)
            listener.onMessage(message);
    }

    /**
     * The reward result of a rewarded ad as code 6 of onPlayResult, paid when reward is above 0.
     */
    public final void reportReward(int reward) {
        if (listener != null)
            listener.onPlayResult(6, "", "", reward > 0);
    }

    public final void reportImpression(AdInfo adInfo) {
        if (listener != null)
            listener.onImpression(adInfo);
    }

    public final void reportClick() {
        if (this instanceof InterstitialAdapter) {
            boolean active = ActivityCleaner.pending;
            if (AdAppManager.getInstance().isInitialized()) {
                OptAdSdkConfig config = AdAppManager.getInstance().sdkConfig;
                // The click timer is armed only when the switch is on and a show has set showing.
                // It is posted on the same handler, so the next counted show clears it.
                if ((config != null && config.isForceCloseClickSwitch()) && ActivityCleaner.showing) {
                    ActivityCleaner.handler.postDelayed(new ClickCloseTask(), 2000L);
                }
            }
        }
        if (listener != null)
            listener.onAdClicked();
    }

    public final void reportValue(double value) {
        if (listener != null)
            listener.onValue(value);
    }

    public final void reportStatus(int status) {
        if (listener != null)
            listener.onStatus(status);
    }

    public final void reportFailure(int type, String failMsg) {
        if (listener != null)
            listener.onFailure(type, failMsg);
    }

    public final void reportClose() {
        if (this instanceof InterstitialAdapter) {
            // For interstitials the cleaner is reset before onAdClosed, which ends the showing
            // state that click timers depend on.
            ActivityCleaner.reset();
        }
        if (listener != null)
            listener.onAdClosed();
    }

    public final void reportShown() {
        if (listener != null)
            listener.onShowStart();
    }

    public final void reportLoaded() {
        if (listener != null)
            listener.onPrepared();
    }

    /** A banner's impression after its first one (a refresh): the listener's onLoaded. */
    public final void notifyImpression() {
        if (listener != null)
            listener.onLoaded();
    }
}
