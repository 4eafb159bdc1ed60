/*
 * Holds the Activity bookkeeping for ad display: three Activity stacks, a per-Activity visibility
 * map, a weak reference to the current Activity, and fields for the ad currently being shown. The
 * constructor builds an ActivityLifecycleTracker and hands it this tracker, so that observer works
 * on these same fields. Two static helpers take an Activity. One hides the system bars on the
 * Google ads Activity when the SDK config asks for it. The other tells whether an Activity belongs
 * to a known ad network, by matching its class name against package prefixes.
 */
package ads.activity;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdAdmobUIMode;
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

import ads.lifecycle.ActivityLifecycleTracker;

import adsdk.AdAppManager;

import ads.session.SessionTimer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

/**
 * 功能：维护 Activity 栈，并在 AdMob 广告页面展示时按配置隐藏系统栏
 */
public final class AdActivityTracker  {
    public final Stack<Activity> resumedStack = new Stack<>();
    public final Stack<Activity> startedStack = new Stack<>();
    public final Stack<Activity> createdStack = new Stack<>();
    /**
     * A HashMap keeps strong references to its Activity keys until each entry is removed.
     */
    public final HashMap<Activity, Boolean> visibilityMap = new HashMap<>();
    public final SessionTimer lifecycleCallbacks = new SessionTimer();
    public final ActivityLifecycleTracker observer;
    /**
     * The weak reference lets a destroyed Activity be collected even while this field still points
     * at it.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * This flag is static, so all tracker instances share one value.
     */
    public static boolean adVisible;
    public int activeCount = 0;
    public boolean firstLaunch = true;
    public boolean paused = false;
    public boolean adShown = false;
    public String adSource, placementId;
    public OptAdInfoInner adInfo;
    public OptAdInfoInner.WrappedInstance wrappedInstance;
    public long showStartTime;

    public AdActivityTracker() {
        // The observer gets this tracker at construction and is final, so each tracker has exactly
        // one observer for its whole life.
        observer = new ActivityLifecycleTracker(this);
    }


    /**
     * Acts only on API 35 (VANILLA_ICE_CREAM) and above, and only when the class name exactly
     * equals the Google ads Activity; every other Activity is left untouched. getInsetsController
     * needs API 30, which the version check already covers.
     */
    public static void hideSystemBarsIfNeeded(AdActivityTracker listener, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                "com.google.android.gms.ads.AdActivity".equals(activity.getClass().getName())) {
            OptAdSdkConfig config = AdAppManager.getInstance().sdkConfig;

            // A null config falls back to IMMERSIVE. IMMERSIVE is not HIDE_SYSTEM_BAR, so with no
            // config the bars stay visible.
            OptAdAdmobUIMode admobUIMode = config == null ? OptAdAdmobUIMode.IMMERSIVE : config.getAdAdmobUIMode();
            if (admobUIMode == OptAdAdmobUIMode.HIDE_SYSTEM_BAR) { //隐藏系统栏
                WindowInsetsController controller = activity.getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.systemBars());
                    // With this behavior a swipe from the edge shows the hidden bars for a moment,
                    // and then they hide again.
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
        }
    }

    /**
     * Uses substring matching on the fully qualified class name. isAdmob only drops the Google ads
     * prefix. Example: for com.google.android.gms.ads.AdActivity this returns true when isAdmob is
     * false and false when it is true, because no other prefix matches that name.
     */
    public static boolean isAdActivity(AdActivityTracker listener, Activity activity, boolean isAdmob) {
        String name = activity.getClass().getName();
        return (name.contains("com.google.android.gms.ads") && !isAdmob)
                || name.contains("com.facebook.ads")
                || name.contains("com.bytedance.sdk.openadsdk.activity")
                || name.contains("com.anythink.basead.ui")
                || name.contains("com.anythink.expressad.reward.player")
                || name.contains("sg.bigo.ads.api")
                || name.contains("com.mbridge.msdk.activity")
                || name.contains("com.mbridge.msdk.reward.player")
                || name.contains("com.tradplus.ads.mgr.interstitial.views")
                || name.contains("com.vungle.ads.internal.ui")
                || name.contains("com.applovin.adview")
                || name.contains("com.unity3d.services.ads.adunit")
                || name.contains("com.inmobi.ads.rendering")
                || name.contains("com.yandex.mobile.ads.common")
                || name.contains("com.chartboost.sdk")
                || name.contains("com.chartboost_helium.sdk")
                || name.contains("com.amazon.aps.ads.activity")
                || name.contains("com.appnext.ads.interstitial")
                || name.contains("com.appnext.ads.fullscreen")
                || name.contains("com.ironsource.sdk.controller")
                || name.contains("com.explorestack.iab")
                || name.contains("com.jalvator.ads.adapter.kwai.nativead")
                || name.contains("com.my.target.common")
                || name.contains("com.smaato.sdk")
                || name.contains("com.startapp.sdk")
                || name.contains("com.tapjoy.TJAdUnitActivity") ||
                name.contains("com.tapjoy.TJContentActivity")
                || name.contains("com.fyber.inneractive.sdk.activities");
    }
}
