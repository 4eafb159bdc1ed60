/*
 * Public static facade for the ad SDK. It writes configuration into the shared AdAppManager
 * singleton, starts MMKV storage, remote config, device-id lookup and event reporting, and
 * forwards cache removal to eight per-type cache stores. It also wraps the UMP consent flow
 * through ConsentManager and ConsentUtils. Most setters silently do nothing until an initialize
 * call has stored an OptAdSdkConfig, since every setter first checks whether sdkConfig is set.
 * isMute and isDebug read the config without a null check, so they need initialization first.
 */
package com.jalvator.ads.optAdApi;

import android.app.Activity;
import android.app.Application;

import ads.lifecycle.TrackerHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.news.detail.AdLoadCallback;

import platform.AdPlatform;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;
import com.jalvator.ads.optAdApi.listener.OptUmpCheckListener;
import com.jalvator.ads.optAdApi.listener.OptUmpLoadListener;
import com.jalvator.ads.optUtils.AdIdUtil;

import sdk.AdAppHelper;
import adsdk.AdAppManager;

import consent.ConsentDismissListener;
import consent.ConsentManager;
import consent.ConsentUtils;
import consent.ConsentWaitTask;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.report.EventReporter;
import app.report.ReportExecutor;
import app.report.ReporterHolder;
import app.report.UploadTask;

import app.core.AdEventTracker;
import eventswitch.EventSwitch;
import eventswitch.EventType;


import net.ServerUrls;

import startup.FunctionAdapter;
import startup.IntTask;
import ads.sdk.SdkInitializer;

import app.ads.report.AdEventReporter;

import ads.activity.TaskExecutor;

import app.remoteconfig.AdConfigManager;
import app.remoteconfig.AdStaticRegistry;

import ads2.AdUtils;

import storage.MmkvStore;

import location.LocationPermissionHandler;

import app.ads4.AdsContextHolder;

import app.util4.CrimeHelper;

import app.ads.loader.AdSdkHub;

import ads.loader.CacheManagerHolder;

import adcache.ShowAdStore;

import adcache.PlacementCacheGroup;

import adcache.OptCacheContext;

import adcache.AdHelperFactory;

import adcache.NativeAdStore;

import app.ads7.Ads7CacheHolder;

import com.jalvator.ads.optAdApi.bean.OptAdError;

/**
 * Holds no state of its own; every method reads or writes singletons such as AdAppManager,
 * AdsContextHolder, AdConfigManager and ConsentManager.
 */
public class OptAdSdk {

    /**
     * Only starts MMKV storage; both initialize paths and loadConfig start it again, so callers
     * can use MmkvStore before full initialization.
     */
    public static void initMmkv(Context context) {
        MmkvStore.init(context);
    }

    /**
     * @param application   current application
     * @param sdkConfig     sdk config {@link OptAdSdkConfig}
     * @param platformConfig sdk config {@link OptAdPlatformConfig}
     */
    public static void initialize(Application application, OptAdSdkConfig sdkConfig, OptAdPlatformConfig platformConfig) {
        // Both configs are stored on the manager first, so isInitialize() turns true here and
        // later steps can read manager.sdkConfig.
        AdAppManager manager = AdAppManager.getInstance();
        manager.platformConfig = platformConfig;
        manager.sdkConfig = sdkConfig;
        Context context = application.getApplicationContext();
        // Logging is only raised to verbose here and never lowered, so a false flag keeps whatever
        // level AdLog already has.
        if (manager.sdkConfig.isEnableLog()) {
            AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
        }
        // Storage must start before anything below reads or writes MmkvStore, such as the
        // install-time key.
        MmkvStore.init(context);
        AdsContextHolder.getInstance().init(application, manager.sdkConfig);
        // The ads' foreground tracker (TrackerHolder.tracker.paused: full-screen ads show only in the foreground).
        application.registerActivityLifecycleCallbacks(TrackerHolder.tracker.observer);
        LocationPermissionHandler handler = LocationPermissionHandler.getInstance();
        // Event info is built from the raw config values; an empty language additionally triggers
        // a device locale lookup on the next line.
        handler.eventInfo = LocationPermissionHandler.buildEventInfo(sdkConfig.getAppId(), sdkConfig.getAppKey(), sdkConfig.getLanguage(), sdkConfig.isDebug());
        if (TextUtils.isEmpty(sdkConfig.getLanguage()))
            CrimeHelper.getDeviceLocaleCode();
        // A caller-supplied id callback replaces the built-in advertising-id lookup; exactly one
        // of the two paths runs.
        if (manager.sdkConfig.getIdCallback() != null)
            manager.sdkConfig.getIdCallback().getId(new AdLoadCallback(manager, context));
        else
            AdIdUtil.init(application.getApplicationContext(), new IntTask(manager, context));
        AdConfigManager configManager = AdConfigManager.getInstance();
        // A null or empty platform id array clears the sparse values in remote config instead of
        // leaving earlier ones in place.
        SparseArray<Integer> adPlatformIds = platformConfig.getAdPlatformIds();
        if (adPlatformIds != null && adPlatformIds.size() != 0) {
            // keep a copy so later changes to the caller's array do not leak in
            SparseArray<Integer> platformIds = new SparseArray<>(adPlatformIds.size());
            for (int i = 0; i < adPlatformIds.size(); i++) {
                platformIds.put(adPlatformIds.keyAt(i), adPlatformIds.valueAt(i));
            }
            configManager.setSparseValues((SparseArray) platformIds);
        } else {
            configManager.setSparseValues(null);
        }
        // A null local config path is passed as an empty string, so the asset path is never null;
        // the refresh that follows gets no completion callback.
        String localConfig = manager.sdkConfig.getLocalConfig();
        AdConfigManager.getInstance().setConfigAssetPath(localConfig == null ? "" : localConfig);
        AdConfigManager.getInstance().refresh(application, null);
        ConcurrentHashMap trackingCache = AdEventTracker.sceneLoadTimes;
        // The first launch time is stored once: a stored value of 0 (the key is unset) is replaced
        // with the current time, and later launches keep it.
        if (0L == MmkvStore.getLong("key_install_interval")) {
            MmkvStore.putLong(System.currentTimeMillis(), "key_install_interval");
        }
        // Background tasks start only after config and storage are ready, and the platform helper
        // is initialized with the platform config stored above.
        AdAppManager.startTasks();
        AdAppHelper.getInstance().init(application, manager.platformConfig);
        AdAppManager.attachContext(context);
    }

    /**
     * Delegates to the manager's two-argument init, but only while no sdkConfig is stored; a
     * second call after any initialize is a no-op.
     */
    public static void initializeForcibly(Application application, OptAdSdkConfig sdkConfig) {
        if (!isInitialize()) {
            AdAppManager.getInstance().init(application, sdkConfig);
        }
    }

    /**
     * @param application current application
     * @param sdkConfig   sdk config {@link OptAdSdkConfig}
     */
    public static void initialize(Application application, OptAdSdkConfig sdkConfig) {
        // Unlike initializeForcibly, this calls init again even when the SDK is already
        // initialized.
        AdAppManager.getInstance().init(application, sdkConfig);
    }

    /**
     * Used to load remote config without the full initialize path; it needs AdsContextHolder to
     * already hold an application or app context.
     */
    public static void loadConfig(String appId, String appKey, String eventUrl, String eventUrlBackup, String language, boolean isDebug, OptAdSdkConfig sdkConfig, Runnable configLoadCallback) {
        AdAppManager manager = AdAppManager.getInstance();
        // Both the primary and active event URLs start with the same value, and likewise the
        // backup pair.
        ServerUrls.eventUrl = eventUrl;
        ServerUrls.activeEventUrl = eventUrl;
        ServerUrls.eventUrlBackup = eventUrlBackup;
        ServerUrls.activeEventUrlBackup = eventUrlBackup;
        MmkvStore.init(AdsContextHolder.getInstance().getAppContext());
        LocationPermissionHandler handler = LocationPermissionHandler.getInstance();
        handler.eventInfo = LocationPermissionHandler.buildEventInfo(appId, appKey, language, isDebug);
        if (TextUtils.isEmpty(language))
            CrimeHelper.getDeviceLocaleCode();
        AdsContextHolder.getInstance().initWithDebug(AdsContextHolder.getInstance().getApplication(), isDebug);
        manager.sdkConfig = sdkConfig;
        // The application is preferred over the plain app context; when neither exists the
        // callback runs at once and config is not refreshed.
        Context context = AdsContextHolder.getInstance().getApplication();
        if (context == null)
            context = AdsContextHolder.getInstance().getAppContext();
        if (context == null) {
            if (configLoadCallback != null)
                configLoadCallback.run();
            return;
        }
        // Null local config becomes an empty asset path; the caller's callback is wrapped so the
        // refresh can hand it on.
        String localConfig = sdkConfig.getLocalConfig();
        AdConfigManager.getInstance().setConfigAssetPath(localConfig == null ? "" : localConfig);
        AdConfigManager.getInstance().refresh(context, new FunctionAdapter(configLoadCallback));
    }

    /**
     * The application is held through a SoftReference, which the garbage collector may clear under
     * memory pressure, while the activity is stored directly as topActivity.
     */
    public static void setBaseActivity(Activity app){
        Application application = app.getApplication();
        AdsContextHolder holder = AdsContextHolder.getInstance();
        holder.appRef = new SoftReference<>(application);
        AdsContextHolder.getInstance().topActivity = app;
    }

    /**
     * Does nothing until SdkInitializer reports initialized; otherwise it queues one upload task
     * for the shared reporter on the report executor.
     */
    public static void reportImmediately() {
        AdAppManager manager = AdAppManager.getInstance();
        if (SdkInitializer.getInstance().initialized) {
            EventReporter reporter = ReporterHolder.instance;
            UploadTask task = new UploadTask(reporter, 0);
            ReportExecutor.executor.execute(task);
        }
    }

    /**
     * Report register event immediately or delay
     */
    public static void reportRegister(Context context) {
        AdAppManager manager = AdAppManager.getInstance();
        // With the SDK ready and a context present, the register event is reported now; otherwise
        // only the "key_need_report_register" flag is saved in preferences.
        if (SdkInitializer.getInstance().initialized && context != null) {
            AdEventReporter.reportFirstRegister(context.getApplicationContext());
        } else {
            SharedPreferences sp = AdUtils.getPreferences(context);
            // When no preferences are available the request is dropped without error.
            if (sp != null) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("key_need_report_register", true);
                edit.apply();
            }
        }
    }

    /**
     * Clears the given index in each of the eight cache stores in turn; removeCaches(index,
     * adType, adTag) targets a single store instead.
     */
    public static void removeCaches(int index) {
        AdAppManager manager = AdAppManager.getInstance();
        OptCacheContext.getInstance().clear(index);
        PlacementCacheGroup.getInstance().clear(index);
        AdHelperFactory.getInstance().clear(index);
        ShowAdStore.getInstance().clear(index);
        NativeAdStore.getInstance().clear(index);
        Ads7CacheHolder.getInstance().clear(index);
        CacheManagerHolder.getInstance().clear(index);
        AdSdkHub.getInstance().clear(index);
    }

    /**
     * remove all caches
     */
    public static void removeAndReloadAdmobCaches() {
        // Calls reload on each of the same eight stores that removeCaches clears.
        AdAppManager manager = AdAppManager.getInstance();
        OptCacheContext.getInstance().reload();
        PlacementCacheGroup.getInstance().reload();
        AdHelperFactory.getInstance().reload();
        ShowAdStore.getInstance().reload();
        NativeAdStore.getInstance().reload();
        Ads7CacheHolder.getInstance().reload();
        CacheManagerHolder.getInstance().reload();
        AdSdkHub.getInstance().reload();
    }

    public static void removeCaches(int index, int adType, String adTag) {
        AdAppManager manager = AdAppManager.getInstance();
        // The adType picks the store: 1, 2, 3, 4, 5, 6, 7 and 10 each map to one store, and any
        // other value, such as 8, removes nothing.
        if (2 == adType)
            AdHelperFactory.getInstance().removeCache(index, adTag);
        else if (5 == adType)
            OptCacheContext.getInstance().removeCache(index, adTag);
        else if (1 == adType)
            PlacementCacheGroup.getInstance().removeCache(index, adTag);
        else if (3 == adType)
            ShowAdStore.getInstance().removeCache(index, adTag);
        else if (4 == adType)
            NativeAdStore.getInstance().removeCache(index, adTag);
        else if (6 == adType)
            Ads7CacheHolder.getInstance().removeCache(index, adTag);
        else if (7 == adType)
            CacheManagerHolder.getInstance().removeCache(index, adTag);
        else if (10 == adType)
            AdSdkHub.getInstance().removeCache(index, adTag);
    }

    /**
     * Only sets the flag on the manager; it needs no config and works before initialization.
     */
    public static void setEnablePreInstallMeta(boolean enable) {
        AdAppManager manager = AdAppManager.getInstance();
        manager.preInstallMeta = enable;
    }

    /**
     * Initialization is judged only by a stored sdkConfig, which initialize, loadConfig and
     * activeMax all set.
     */
    public static boolean isInitialize() {
        AdAppManager manager = AdAppManager.getInstance();
        return manager.sdkConfig != null;
    }

    /**
     * Same check as isInitialize.
     */
    public static boolean checkInitialize() {
        return AdAppManager.getInstance().sdkConfig != null;
    }

    /**
     * 充值金额
     */
    public static void setBusinessConsumeAmount(double amount) {
        AdAppManager manager = AdAppManager.getInstance();
        OptAdSdkConfig config = manager.sdkConfig;
        // Values set before initialization are dropped, since there is no config to hold them;
        // unlike setCampaign, no change notification follows.
        if (config != null) {
            config.setBusinessConsumeAmount(amount);
        }
    }

    /**
     * 业务接口 - VIP等级
     */
    public static void setBusinessLevel(int vipLevel) {
        AdAppManager manager = AdAppManager.getInstance();
        OptAdSdkConfig config = manager.sdkConfig;
        if (config != null) {
            config.setBusinessLevel(vipLevel);
        }
    }

    /**
     * 业务接口 - 广告活动id
     */
    public static void setCampaign(String campaign) {
        AdAppManager manager = AdAppManager.getInstance();
        OptAdSdkConfig config = manager.sdkConfig;
        // The manager is notified only when a config exists, so listeners never see a campaign
        // that was not stored.
        if (config != null) {
            config.setCampaign(campaign);
            manager.notifyConfigChanged();
        }
    }

    public static void setChannel(String channel) {
        AdAppManager manager = AdAppManager.getInstance();
        // A null channel is stored as an empty string.
        if (channel == null) {
            channel = "";
        }
        OptAdSdkConfig config = manager.sdkConfig;
        if (config != null) {
            String oldChannel = config.getChannel();
            // The flag is true when the new channel equals the stored one; remote config is
            // refreshed only when they differ. Example: stored "gp", set "gp" gives no refresh;
            // set "ads" stores it and refreshes.
            boolean changed = channel.equals(oldChannel);
            manager.sdkConfig.setChannel(channel);
            if (!changed) {
                Context context = AdsContextHolder.getInstance().getApplication();
                if (context == null)
                    context = AdsContextHolder.getInstance().getAppContext();
                if (context != null) {
                    AdConfigManager.getInstance().refresh(context, null);
                }
            }
        }
    }

    public static void setSubChannel(String subChannel) {
        AdAppManager manager = AdAppManager.getInstance();
        // Same rules as setChannel, applied to the sub channel: null becomes empty, and a refresh
        // happens only on a real change.
        if (subChannel == null) {
            subChannel = "";
        }
        OptAdSdkConfig config = manager.sdkConfig;
        if (config != null) {
            String oldChannel = config.getSubChannel();
            boolean changed = subChannel.equals(oldChannel);
            manager.sdkConfig.setSubChannel(subChannel);
            if (!changed) {
                Context context = AdsContextHolder.getInstance().getApplication();
                if (context == null)
                    context = AdsContextHolder.getInstance().getAppContext();
                if (context != null) {
                    AdConfigManager.getInstance().refresh(context, null);
                }
            }
        }
    }

    /**
     * 业务接口 - 广告源
     */
    public static void setMediaSource(String campaign) {
        AdAppManager manager = AdAppManager.getInstance();
        OptAdSdkConfig config = manager.sdkConfig;
        // The parameter is stored as the media source; the manager is notified only when a config
        // exists.
        if (config != null) {
            config.setMediaSource(campaign);
            manager.notifyConfigChanged();
        }
    }
    
    public static void setAFConversionData(Map<String, Object> conversionData) {
        AdAppManager manager = AdAppManager.getInstance();
        // loadState is set to 1 on every call, before the status check.
        AdUtils.loadState = 1;
        // For an "Organic" install the value stays empty and nothing is stored; otherwise
        // media_source is saved, or an empty string if it is missing.
        boolean bo = "Organic".equals(conversionData.get("af_status"));
        String value = "";
        if (!bo) {
            Object obj_media_source = conversionData.get("media_source");
            if (obj_media_source != null)
                value = obj_media_source.toString();
            MmkvStore.putString("key_media_source_af_conversion", value);
        }
        // Flags come from the value: "applovin_int" sets only applovinCache; "aura_int" sets only
        // afCache; an organic or empty value sets applovinCache and clears afCache.
        AdUtils.afCache = value.contains("onedigitalturbine_int") || value.contains("aura_int");
        AdUtils.applovinCache = value.isEmpty() || value.contains("applovin_int");
    }

    public static void showUmpPrivacyOptions(Activity activity, OptUmpCheckListener listener) {
        ConsentInformation consentInformation = ConsentManager.getInstance(activity).consentInformation;
        ConsentInformation.PrivacyOptionsRequirementStatus status = consentInformation.getPrivacyOptionsRequirementStatus();
        // The form is shown only when UMP reports privacy options as REQUIRED; any other status
        // reports -305 to the listener and shows nothing.
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            ConcurrentHashMap trackingCache = AdEventTracker.sceneLoadTimes;
            if (EventSwitch.isEnabled(EventType.EVENT_C)) {
                AdEventReporter.reportTestEvent("c7", null);
            }
            // onShowDialog fires before the form opens; the dismiss listener gets the same
            // activity and listener for the close.
            if (listener != null)
                listener.onShowDialog();
            ConsentManager.getInstance(activity);
            ConsentDismissListener dismissListener = new ConsentDismissListener(activity, listener);
            UserMessagingPlatform.showPrivacyOptionsForm(activity, dismissListener);
        } else {
            if (listener != null)
                listener.onFinishCheck(-305);
        }
    }

    public static void resetUmp(Context context) {
        // Reads consent information straight from UMP rather than from ConsentManager, then clears
        // the stored consent state.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
        consentInformation.reset();
    }

    /**
     * Depends on ConsentManager's current consent information; before a consent request has
     * completed the status may not yet be REQUIRED.
     */
    public static boolean isUmpPrivacyOptionsRequired(Context context) {
        ConsentInformation consentInformation = ConsentManager.getInstance(context).consentInformation;
        ConsentInformation.PrivacyOptionsRequirementStatus status = consentInformation.getPrivacyOptionsRequirementStatus();
        return status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * All four loadUmp variants call requestConsent; the debug ones pass a test id, and the others
     * pass null for it.
     */
    public static void loadUmp(Activity activity) {
        ConsentUtils.requestConsent(activity, null, null);
    }

    public static void loadUmp(Activity activity, OptUmpLoadListener listener) {
        ConsentUtils.requestConsent(activity, null, listener);
    }

    public static void loadUmpDebug(Activity activity, String testId) {
        ConsentUtils.requestConsent(activity, testId, null);
    }

    public static void loadUmpDebug(Activity activity, String testId, OptUmpLoadListener listener) {
        ConsentUtils.requestConsent(activity, testId, listener);
    }

    public static boolean isCmpCountry(Context context) {
        ConsentManager consentManager = ConsentManager.getInstance(context);
        boolean ret = false;
        // Before consent info has loaded, the answer comes from the device country code matched
        // case-insensitively against a fixed list of 29 codes; once loaded, UMP's privacy-options
        // status decides.
        if (!consentManager.loaded) {
            List<String> eea_countries = Arrays.asList("AT", "BE", "BG", "CY", "CZ", "HR", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "RO", "LT", "LU", "MT", "NL", "PL", "PT", "SK", "SI", "ES", "SE", "GB", "CH");
            String countryCode = ConsentUtils.getCountryCode(context);
            for (String code : eea_countries) {
                if (countryCode.equalsIgnoreCase(code)) {
                    ret = true;
                    break;
                }
            }
        } else {
            ConsentInformation consentInformation = consentManager.consentInformation;
            ConsentInformation.PrivacyOptionsRequirementStatus status = consentInformation.getPrivacyOptionsRequirementStatus();
            ret = status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        }
        return ret;
    }

    public static void checkUmp(Activity activity, long loadTimeout, OptUmpCheckListener listener) {
        ConcurrentHashMap trackingCache = AdEventTracker.sceneLoadTimes;
        if (EventSwitch.isEnabled(EventType.EVENT_C)) {
            AdEventReporter.reportTestEvent("c3", null);
        }
        ConsentManager consentManager = ConsentManager.getInstance(activity);
        // If ads can already be requested, 201 is reported at once and no form or wait happens.
        if (consentManager.consentInformation.canRequestAds()) {
            ConsentUtils.notifyResult(201, listener);
        } else {
            // A finishing or destroyed activity gets -207, since no form may be shown on it.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // A form that has already loaded is shown right away; otherwise the timeout
                // decides.
                if (consentManager.consentForm != null) {
                    ConsentUtils.showForm(consentManager, activity, listener);
                } else if (loadTimeout <= 0) {
                    if (consentManager.loaded) {
                        ConsentUtils.notifyResult(-205, listener);
                    } else {
                        ConsentUtils.notifyResult(-206, listener);
                    }
                } else {
                    // A positive timeout hands waiting for the form to a background task with the
                    // same manager, listener and activity.
                    TaskExecutor.execute(new ConsentWaitTask(loadTimeout, consentManager, listener, activity));
                }
            } else {
                ConsentUtils.notifyResult(-207, listener);
            }
        }
    }

    public static void activeMax(){
        // Any failure here, such as a missing class, is caught and printed, so the call never
        // throws.
        try {
            AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
            AdAppManager manager = AdAppManager.getInstance();
            // Replaces any stored config with a default one, which also makes isInitialize()
            // return true.
            manager.sdkConfig = new OptAdSdkConfig();
            Class clz = Class.forName("com.jalvator.ads.adapter.max.MaxPlatform");
            Object obj = clz.newInstance();
            // init is called only when the loaded class implements AdPlatform; any other class is
            // created and then dropped.
            if (obj instanceof AdPlatform) {
                AdPlatform platfrom = (AdPlatform)obj;
                new Object() {

                    public void onInitSuccess(int adPlatfromId) {
                        // 用户自己维护初始化状态。
                    }

                    public void onInitFailure(int adPlatfromId, @NonNull OptAdError errorCode) {
                        // 用户自己维护初始化状态。
                    }
                };
                platfrom.init();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns "MA", whatever the registry holds.
     */
    public static String getMExperimentalGroup() {
        LinkedHashMap registry = AdStaticRegistry.entries;
        return "MA";
    }

    public static void addAdPlatform(@NonNull AdPlatform adPlatform) {
        AdAppManager manager = AdAppManager.getInstance();
        OptAdPlatformConfig platformConfig = manager.platformConfig;
        // Before the three-argument initialize stores a platform config, the platform is dropped.
        if (platformConfig != null) {
            platformConfig.addAdPlatform(adPlatform);
        }
    }

    /**
     * Throws NullPointerException when called before any path has stored an sdkConfig.
     */
    public static boolean isMute(){
        return AdAppManager.getInstance().sdkConfig.isMute();
    }

    /**
     * Like isMute, this needs a stored sdkConfig.
     */
    public static boolean isDebug(){
        return AdAppManager.getInstance().sdkConfig.isDebug();
    }
}
