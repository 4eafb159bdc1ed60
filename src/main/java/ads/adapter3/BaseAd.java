/*
 * Shared base for one ad-network ad instance. It keeps the ad's info, a floor price, a random
 * request id and a numeric state, and turns network outcomes into report events and listener
 * callbacks. The state is 1 at construction, 2 once PlatformInitCallback starts a load, 3 after a
 * failure and 4 after markReady, and isAvailable accepts only 4. markReady, onLoadFailed and fail
 * are the entry points for load outcomes, and each one cancels the load timeout. bindShowContext
 * has to run before reportShow or reportEcpm can send events, because both require the placement
 * it binds.
 */
package ads.adapter3;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Timer;
import java.util.UUID;

import ads.activity.AdActivityTracker;
import ads.dispatch.MiscUtils;
import ads.helper.AdManager;
import ads.lifecycle.TrackerHolder;
import ads.mediation.BiddingTokenProvider;
import app.ads.event.EcpmEvent;
import app.ads.event.ShowDelayEvent;
import app.ads.event.ShowEvent;
import app.ads.report.AdEventReporter;
import app.core.AdUtils;

public abstract class BaseAd {

    public final OptAdInfoInner adInfo;
    public final AdStateListener listener;
    /**
     * Only a value above 0 adds the floor keys in buildTrackParams.
     */
    public final double floorPrice;
    /**
     * Random per instance; its string form goes into the track params, every report event here and
     * the wrapper's revenue and fill reports.
     */
    public final UUID requestId;
    /**
     * Written by PlatformInitCallback (2), onLoadFailed and fail (3) and markReady (4); markReady
     * and onLoadFailed branch on whether it is 2.
     */
    public int state;
    /**
     * Set when the load begins; while it is 0, the elapsed-time reports send 0.
     */
    public long loadStartTime;
    /**
     * Set by markReady; starts the expiry window checked in isAvailable and the ready-to-show
     * durations in reportShow and the show wrapper.
     */
    public long readyTime;
    /**
     * Stamped by bindShowContext; the show-delay check in reportShow and the wrapper's close
     * report measure from it.
     */
    public long showStartTime;
    public int instanceId;
    /**
     * Holds the single 20-second SessionTimerTask scheduled by PlatformInitCallback; cancelled and
     * cleared by every load outcome.
     */
    public Timer timeoutTimer;
    /**
     * Milliseconds an ad stays usable after readyTime; the default 3000000 is 50 minutes, adjusted
     * per ad type in applyExpireDuration.
     */
    public long expireDuration;
    /**
     * Cancelled and cleared on load success and on expiry; nothing in this class schedules it.
     */
    public Timer expireTimer;
    public String positionId;
    public OptAdSceneType sceneType;
    public String placementId;
    /**
     * When true, toOptAdInfo marks the returned info as showed.
     */
    public boolean showed;
    /**
     * Copied last into buildTrackParams, so its entries override any built-in key of the same
     * name.
     */
    public HashMap extraParams;

    /**
     * expireDuration gets its default before applyExpireDuration runs, and the info must be
     * non-null because that method reads it.
     */
    public BaseAd(OptAdInfoInner optAdInfoInner, double d, AdStateListener adStateListener) {
        this.expireDuration = 3000000L;
        this.state = 1;
        this.requestId = UUID.randomUUID();
        this.instanceId = -1;
        this.adInfo = optAdInfoInner;
        // a non-positive floor price is stored as -1 (no floor)
        this.floorPrice = d <= 0.0 ? -1.0 : d;
        this.listener = adStateListener;
        applyExpireDuration();
    }

    /**
     * Only for platforms 11, 6 and 14 is the eCPM from the info reported first. The expiry timer
     * is then stopped and the ad and info go to onAdLoadSuccess. The info is read without a null
     * check.
     */
    public final void onAdLoaded() {
        OptAdInfoInner adInfo = this.adInfo;
        if (adInfo.getPlatformId() == 11 || adInfo.getPlatformId() == 6
                || adInfo.getPlatformId() == 14) {
            reportEcpm(adInfo.getEcpm());
        }
        Timer timer = this.expireTimer;
        if (timer != null) {
            timer.cancel();
            this.expireTimer = null;
        }
        AdStateListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoadSuccess(this, adInfo);
        }
    }

    public abstract boolean isInvalid();

    public abstract void load(HashMap<String, Object> hashMap);

    public abstract void show();

    public abstract void handleError(int i, String str);

    /**
     * Starts with three keys holding empty strings, so they are always present, then fills the bid
     * token and floor when known. The first floor key carries the floor times 100 rounded up: a
     * floor of 0.123 gives ceil(12.3) = 13, while the second carries the floor as text, "0.123".
     * The placement key is added only when the info has one; the request id is always added.
     */
    public final HashMap<String, Object> buildTrackParams() {
        HashMap m = MiscUtils.mapOf(
                "x9Kp2mQ7wN", "",
                "v4Rt8hJ1sL", "");
        m.put("b3Yw5cF6mZ", "");
        OptAdInfoInner adInfo = this.adInfo;
        if (adInfo.getBidInfo() != null && adInfo.getBidInfo().bidToken != null) {
            m.put("x9Kp2mQ7wN", adInfo.getBidInfo().bidToken);
        }
        double floorPrice = this.floorPrice;
        if (floorPrice > 0) {
            m.put("v4Rt8hJ1sL", String.valueOf((int) Math.ceil(100.0 * floorPrice)));
            m.put("b3Yw5cF6mZ", String.valueOf(floorPrice));
        }
        String placementId = adInfo.getPlacementId();
        if (placementId != null) {
            m.put("a7Gd1nM4qX", placementId);
        }
        m.put("e2Hj9vR3kT", this.requestId.toString());
        HashMap hashMap = this.extraParams;
        if (hashMap != null && !hashMap.isEmpty()) {
            m.putAll(this.extraParams);
        }
        return m;
    }

    /**
     * Overwrites both eCPM values on the info, then sends an event of type 23 only when a
     * placement was bound and the value is above 1e-10. onEcpmReported fires in every case, even
     * when nothing was sent.
     */
    public final void reportEcpm(double d) {
        OptAdInfoInner adInfo = this.adInfo;
        if (adInfo != null) {
            adInfo.setPureEcpm(d);
            adInfo.setEcpm(d);
        }
        if (this.placementId != null && adInfo != null) {
            OptAdInfoInner.WrappedInstance wrappedInstance = new OptAdInfoInner.WrappedInstance();
            wrappedInstance.setAdnId(adInfo.getSubPlatformId());
            wrappedInstance.setInstanceId(-1);
            String positionId = this.positionId;
            OptAdSceneType sceneType = this.sceneType;
            String uuid = this.requestId.toString();
            boolean isDynamic = adInfo.isDynamic();
            String str = this.placementId;
            if (!(d <= 1e-10)) {
                EcpmEvent ecpmEvent = new EcpmEvent();
                ecpmEvent.adnId = -1L;
                ecpmEvent.adnInstanceId = -1;
                ecpmEvent.dynamicFlag = 0;
                ecpmEvent.sceneType = null;
                ecpmEvent.eventType = 23;
                ecpmEvent.fillFromConfig(adInfo.getAdExtraInfo());
                ecpmEvent.placementName = str;
                ecpmEvent.adInstanceId = adInfo.getInstanceId();
                ecpmEvent.platformId = adInfo.getPlatformId();
                ecpmEvent.adType = adInfo.getAdType();
                ecpmEvent.positionId = positionId;
                ecpmEvent.requestId = uuid;
                ecpmEvent.sceneType = sceneType;
                ecpmEvent.adnId = wrappedInstance.getAdnId();
                ecpmEvent.adnInstanceId = wrappedInstance.getInstanceId();
                if (isDynamic) {
                    ecpmEvent.dynamicFlag = 1;
                }
                // Divides by 1000 to nine decimals with rounding mode 4 (half-up): 2.5 becomes
                // 0.0025.
                ecpmEvent.ecpm = new BigDecimal(d).divide(new BigDecimal(1000), 9, 4).doubleValue();
                AdUtils.reportEvent(ecpmEvent);
            }
        }
        AdStateListener adStateListener = this.listener;
        if (adStateListener != null) {
            adStateListener.onEcpmReported();
        }
    }

    /**
     * Acts only while a load is in progress (state 2): it reports a failed load with the elapsed
     * time and moves to 3 before notifying. In any other state it only cancels the timeout, so a
     * failure arriving after markReady or fail is ignored.
     */
    public final void onLoadFailed(int i, String str) {
        Timer timer = this.timeoutTimer;
        if (timer != null) {
            timer.cancel();
            this.timeoutTimer = null;
        }
        if (this.state == 2) {
            OptAdInfoInner adInfo = this.adInfo;
            if (adInfo != null) {
                long j = 0;
                if (this.loadStartTime > 0) {
                    j = System.currentTimeMillis() - this.loadStartTime;
                }
                AdEventReporter.reportAdShow(adInfo, j, false, this.requestId.toString());
            }
        }
        if (this.state == 2) {
            this.state = 3;
            AdStateListener adStateListener = this.listener;
            if (adStateListener != null) {
                if (str == null) {
                    str = "";
                }
                adStateListener.onAdFailed2(this, i, str);
            }
        }
    }

    public final void bindShowContext(String str, OptAdSceneType optAdSceneType, String str2) {
        this.positionId = str;
        this.sceneType = optAdSceneType;
        this.placementId = str2;
        this.showStartTime = System.currentTimeMillis();
    }

    /**
     * Unlike onLoadFailed, this works whatever the state: it reports the failure, sets 3 and calls
     * onAdFailed2, so a second call notifies again.
     */
    public final void fail(int i, String str) {
        Timer timer = this.timeoutTimer;
        if (timer != null) {
            timer.cancel();
            this.timeoutTimer = null;
        }
        this.state = 3;
        OptAdInfoInner adInfo = this.adInfo;
        if (adInfo != null) {
            long j = 0;
            if (this.loadStartTime > 0) {
                j = System.currentTimeMillis() - this.loadStartTime;
            }
            AdEventReporter.reportAdShow(adInfo, j, false, this.requestId.toString());
        }
        AdStateListener adStateListener = this.listener;
        if (adStateListener != null) {
            if (str == null) {
                str = "";
            }
            adStateListener.onAdFailed2(this, i, str);
        }
    }

    /**
     * With the default 50-minute window, an ad that became ready 51 minutes ago is rejected even
     * in state 4. A readyTime of 0 skips the age check, and the subclass check runs last.
     */
    public final boolean isAvailable() {
        if (this.state != 4) {
            return false;
        }
        if (this.readyTime > 0 && System.currentTimeMillis() - this.readyTime >= this.expireDuration) {
            return false;
        }
        return !isInvalid();
    }

    /**
     * Position and scene are overridden only when bound. The bound placement is used only when the
     * copied one is null or empty, so a placement from the info wins.
     */
    public final OptAdInfo toOptAdInfo() {
        OptAdInfo optAdInfo = new OptAdInfo();
        optAdInfo.setValueFromInner(this.adInfo);
        String str = this.positionId;
        if (str != null) {
            optAdInfo.setPositionId(str);
        }
        OptAdSceneType optAdSceneType = this.sceneType;
        if (optAdSceneType != null) {
            optAdInfo.setSceneType(optAdSceneType);
        }
        String placementId = optAdInfo.getPlacementId();
        String str2 = this.placementId;
        if (str2 != null && (placementId == null || placementId.isEmpty())) {
            optAdInfo.setPlacementId(str2);
        }
        if (this.showed) {
            optAdInfo.setShowed(true);
        }
        return optAdInfo;
    }

    /**
     * Looks up the bidding-token provider for the platform and hands it a PlatformInitCallback,
     * which goes on to the load. With no provider, the ad fails at once with the not-supported
     * error.
     */
    public final void startInit() {
        BiddingTokenProvider provider = AdManager.getBiddingTokenProvider(this.adInfo.getPlatformId());
        if (provider != null) {
            provider.initialize(new PlatformInitCallback(this));
            return;
        }
        OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_INIT_PLATFORM_NOT_SUPPORTED;
        fail(errorEnum.getCode(), errorEnum.getMsg());
    }

    /**
     * Without a bound placement all reporting is skipped, but onAdShown is still called.
     */
    public final void reportShow() {
        if (this.placementId != null) {
            OptAdInfoInner adInfo = this.adInfo;
            if (adInfo != null) {
                OptAdInfoInner.WrappedInstance wrappedInstance = new OptAdInfoInner.WrappedInstance();
                wrappedInstance.setAdnId(adInfo.getSubPlatformId());
                wrappedInstance.setInstanceId(-1);
                long currentTimeMillis = System.currentTimeMillis();
                long j = this.readyTime;
                long j2 = j > 0 ? currentTimeMillis - j : 0L;
                String str = this.positionId;
                String str2 = this.placementId;
                String uuid = this.requestId.toString();
                AdActivityTracker adActivityTracker = TrackerHolder.tracker;
                adActivityTracker.getClass();
                // Records this show in the shared tracker, overwriting the previous show's values.
                adActivityTracker.showStartTime = System.currentTimeMillis();
                adActivityTracker.placementId = str;
                adActivityTracker.adInfo = adInfo;
                adActivityTracker.wrappedInstance = wrappedInstance;
                adActivityTracker.adSource = str2;
                ShowEvent s = new ShowEvent();
                s.adnId = -1L;
                s.adnInstanceId = -1;
                s.eventType = 15;
                s.fillFromConfig(adInfo.getAdExtraInfo());
                s.placementName = str2;
                s.adInstanceId = adInfo.getInstanceId();
                s.positionId = str;
                s.platformId = adInfo.getPlatformId();
                s.adType = adInfo.getAdType();
                s.timeStamp = currentTimeMillis;
                // Time since markReady, or 0 if it never ran.
                s.duration = j2;
                s.bidType = adInfo.getBidType();
                s.requestId = uuid;
                s.adnId = wrappedInstance.getAdnId();
                s.adnInstanceId = wrappedInstance.getInstanceId();
                AdUtils.reportEvent(s);
                long j3 = this.showStartTime;
                // A show delay event (type 27) is sent only when the show comes less than 2500 ms
                // after bindShowContext. Bound at 0 and shown at 1200 sends 1200; shown at 3000
                // sends nothing.
                if (j3 > 0) {
                    long j4 = currentTimeMillis - j3;
                    if (j4 < 2500) {
                        String str3 = this.positionId;
                        String str4 = this.placementId;
                        ShowDelayEvent showDelayEvent = new ShowDelayEvent();
                        showDelayEvent.adnId = -1L;
                        showDelayEvent.adnInstanceId = -1;
                        showDelayEvent.eventType = 27;
                        showDelayEvent.fillFromConfig(adInfo.getAdExtraInfo());
                        showDelayEvent.placementName = str4;
                        showDelayEvent.adInstanceId = adInfo.getInstanceId();
                        showDelayEvent.positionId = str3;
                        showDelayEvent.platformId = adInfo.getPlatformId();
                        showDelayEvent.adType = adInfo.getAdType();
                        showDelayEvent.delay = j4;
                        showDelayEvent.bidType = adInfo.getBidType();
                        showDelayEvent.adnId = wrappedInstance.getAdnId();
                        showDelayEvent.adnInstanceId = wrappedInstance.getInstanceId();
                        AdUtils.reportEvent(showDelayEvent);
                    }
                }
            }
        }
        AdStateListener adStateListener = this.listener;
        if (adStateListener != null) {
            adStateListener.onAdShown();
        }
    }

    /**
     * Stamps readyTime, which also starts the expiry window, and reports a successful load. If a
     * load was in progress (state 2), onAdLoaded2 is called; from any other state onAdCached is
     * called. Either way the state ends as 4.
     */
    public final void markReady() {
        Timer timer = this.timeoutTimer;
        if (timer != null) {
            timer.cancel();
            this.timeoutTimer = null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        this.readyTime = currentTimeMillis;
        OptAdInfoInner adInfo = this.adInfo;
        if (adInfo != null) {
            long j = 0;
            if (this.loadStartTime > 0) {
                j = currentTimeMillis - this.loadStartTime;
            }
            AdEventReporter.reportAdShow(adInfo, j, true, this.requestId.toString());
        }
        int state = this.state;
        AdStateListener adStateListener = this.listener;
        if (state == 2) {
            this.state = 4;
            if (adStateListener != null) {
                adStateListener.onAdLoaded2(this);
                return;
            }
            return;
        }
        this.state = 4;
        if (adStateListener != null) {
            adStateListener.onAdCached(this);
        }
    }

    /**
     * Only ad type 5 is changed: platform or sub-platform 4 gets 13800000 ms (230 minutes), and
     * any other gets 3000000 ms (50 minutes). Other types keep the constructor default.
     */
    public final void applyExpireDuration() {
        OptAdInfoInner adInfo = this.adInfo;
        if (adInfo.getAdType() != 5) {
            return;
        }
        if (adInfo.getPlatformId() != 4 && adInfo.getSubPlatformId() != 4) {
            this.expireDuration = 3000000L;
        } else {
            this.expireDuration = 13800000L;
        }
    }

    /**
     * Stops the expiry timer and notifies with the info. The state is left as it is, so
     * isAvailable still depends on its own age check.
     */
    public final void onExpired(int i, String str) {
        Timer timer = this.expireTimer;
        if (timer != null) {
            timer.cancel();
            this.expireTimer = null;
        }
        AdStateListener adStateListener = this.listener;
        if (adStateListener != null) {
            adStateListener.onAdExpired(this.adInfo);
        }
    }
}
