/*
 * Turns ad lifecycle callbacks into typed events and hands each one to AdUtils.reportEvent, with
 * one static method per event kind and a fixed eventType code for each. The fill, show, loss and
 * revenue reporters copy instance id, platform, ad type, bid type and config extra info from an
 * OptAdInfoInner, and return without reporting when it is null. reportAdPlacement instead reads
 * one of five singleton ad caches, chosen by ad type, to count loaded ads. reportAdEvent sends a
 * bidding event followed by a content event that carries the raw ids as JSON. reportTestEvent
 * skips the reporter and passes a gson array straight to the configured EventCallback, while
 * reportFirstRegister uses a SharedPreferences flag so its event is sent once.
 */
package app.ads.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import app.ads.event.AdEvent;
import app.ads.event.AdFillEvent;
import app.ads.event.AdLossEvent;
import app.ads.event.AdPlacementEvent;
import app.ads.event.AdRevenueEvent;
import app.ads.event.AdShowEvent;
import app.ads.event.AdStatusEvent;
import app.ads.event.BiddingEvent;
import app.ads.event.ContentEvent;
import app.ads.event.FirstRegisterEvent;

import app.ads4.AdsContextHolder;

import app.core.AdUtils;

import app.sdk.AdData;

import adcache.AdHelperFactory;
import adcache.AdListUtils;
import adcache.NativeAdStore;
import adcache.OptCacheContext;
import adcache.PlacementCacheGroup;
import adcache.ShowAdStore;

import ads.adapter3.BaseAd;

import ads.helper.AdValidator;

import constants.PlatformKeys;

import ads.activity.TaskExecutor;

import adsdk.AdAppManager;

import ads.sdk.SdkInitializer;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;
import com.jalvator.ads.optAdApi.helper.EventCallback;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own: every method is static and builds a fresh event per call, so calls
 * are independent apart from the preference flag read and written by reportFirstRegister.
 */
public final class AdEventReporter {
    /**
     * The placementName argument is stored as requestId and adUnitId is stored as placementName,
     * so callers must pass them in that order. adInstance is read without a null check, so it must
     * be non-null whenever targetAdInfo is.
     */
    public static void reportAdFill(
            OptAdInfoInner targetAdInfo,
            String placementName,
            OptAdInfoInner.WrappedInstance adInstance,
            long loadTime,
            String adUnitId,
            String errorMessage
    ) {
        if (targetAdInfo == null) {
            return;
        }

        AdFillEvent event = new AdFillEvent();
        event.adnId = -1L;
        event.adnInstanceId = -1;
        event.eventType = 28;
        // Config extra info is applied before the explicit fields, so the assignments that follow
        // win over anything fillFromConfig writes to the same fields.
        event.fillFromConfig(targetAdInfo.getAdExtraInfo());
        event.placementName = adUnitId;
        event.adInstanceId = targetAdInfo.getInstanceId();
        event.requestId = placementName;
        event.platformId = targetAdInfo.getPlatformId();
        event.adType = targetAdInfo.getAdType();
        event.loadTime = loadTime;
        event.bidType = targetAdInfo.getBidType();
        event.extraInfo = errorMessage;

        event.adnId = adInstance.getAdnId();
        event.adnInstanceId = adInstance.getInstanceId();

        AdUtils.reportEvent(event);
    }

    /**
     * Sends nothing when both pageName and adId are missing, where missing means null, empty or
     * the text "null" in any case. For example, pageName "NULL" with adId "" reports nothing,
     * while adId "7" alone is enough. The event's adId field takes countryCodeId, not adData.adId.
     */
    public static void reportAdEvent(
            AdData adData,
            String requestId,
            int platformId,
            int countryCodeId,
            Integer adTypeValue,
            Double ecpmValue,
            Boolean isRevenue
    ) {
        String pageName = adData.pageName;
        boolean isPageNameEmpty = pageName == null || pageName.isEmpty() || "null".equalsIgnoreCase(pageName);

        String adId = adData.adId;
        boolean isAdIdEmpty = TextUtils.isEmpty(adId);

        if (!(isPageNameEmpty && isAdIdEmpty)) {
            BiddingEvent event = new BiddingEvent();
            event.subAdId = -1;
            event.eventType = 46;
            event.adId = countryCodeId;
            event.appPlatform = platformId;
            event.pageName = pageName;
            event.subAdId = adTypeValue;
            event.requestId = requestId;
            event.bidPrice = ecpmValue;
            event.biddingEnabled = isRevenue;

            // First usable media id wins, in this order of preference
            String normalizedMediaId = TextUtils.isEmpty(adData.mediaId)
                    || "null".equalsIgnoreCase(adData.mediaId)
                    ? (TextUtils.isEmpty(adData.mediaIdAlt)
                    || "null".equalsIgnoreCase(adData.mediaIdAlt)
                    ? (TextUtils.isEmpty(adData.mediaIdExtra)
                    || "null".equalsIgnoreCase(adData.mediaIdExtra)
                    ? (TextUtils.isEmpty(adData.mediaIdFallback)
                    || "null".equalsIgnoreCase(adData.mediaIdFallback)
                    ? null
                    : AdValidator.normalize(adData.mediaIdFallback))
                    : AdValidator.normalize(adData.mediaIdExtra))
                    : AdValidator.normalize(adData.mediaIdAlt))
                    : AdValidator.normalize(adData.mediaId);

            // Example: mediaId "null" with mediaIdAlt "abc" yields AdValidator.normalize("abc").
            // If all four are null, empty or "null", mediaId is sent as null.
            event.mediaId = normalizedMediaId;

            ContentEvent contentEvent = new ContentEvent();
            contentEvent.eventType = 47;
            contentEvent.requestId = requestId;

            // Each field is written only when its key name in PlatformKeys is non-empty. The
            // values are the raw AdData fields rather than the normalized media id, so all four
            // media ids travel unchanged.
            JSONObject jsonBuilder = new JSONObject();
            try {
                if (!TextUtils.isEmpty(PlatformKeys.appIdKey)) {
                    jsonBuilder.put(PlatformKeys.appIdKey, adData.appId);
                }
                // The ad id is only sent when no page name is present
                if ((TextUtils.isEmpty(adData.pageName) || "null".equalsIgnoreCase(adData.pageName))
                        && !TextUtils.isEmpty(PlatformKeys.adIdKey)) {
                    jsonBuilder.put(PlatformKeys.adIdKey, adData.adId);
                }
                if (!TextUtils.isEmpty(PlatformKeys.mediaIdFallbackKey)) {
                    jsonBuilder.put(PlatformKeys.mediaIdFallbackKey, adData.mediaIdFallback);
                }
                if (!TextUtils.isEmpty(PlatformKeys.mediaIdKey)) {
                    jsonBuilder.put(PlatformKeys.mediaIdKey, adData.mediaId);
                }
                if (!TextUtils.isEmpty(PlatformKeys.mediaIdAltKey)) {
                    jsonBuilder.put(PlatformKeys.mediaIdAltKey, adData.mediaIdAlt);
                }
                if (!TextUtils.isEmpty(PlatformKeys.pageNameKey)) {
                    jsonBuilder.put(PlatformKeys.pageNameKey, adData.pageName);
                }
                if (!TextUtils.isEmpty(PlatformKeys.countryCodeKey)) {
                    jsonBuilder.put(PlatformKeys.countryCodeKey, adData.countryCode);
                }
                if (!TextUtils.isEmpty(PlatformKeys.mediaIdExtraKey)) {
                    jsonBuilder.put(PlatformKeys.mediaIdExtraKey, adData.mediaIdExtra);
                }
            } catch (JSONException e) {
                // A JSONException escapes as an unchecked RuntimeException, so neither event is
                // reported and the failure reaches the caller.
                throw new RuntimeException(e);
            }

            String jsonString = jsonBuilder.toString();
            contentEvent.content = jsonString;
            // The bidding event is reported before the content event, and both carry the same
            // requestId.
            AdUtils.reportEvent(event);
            AdUtils.reportEvent(contentEvent);
        }
    }

    /**
     * With no wrapped instance passed, adnId and adnInstanceId stay at -1. isShown is sent as 1 or
     * 0.
     */
    public static void reportAdShow(OptAdInfoInner optAdInfoInner, long showTime, boolean isShown, String extraInfo) {
        if (optAdInfoInner == null) {
            return;
        }
        AdShowEvent adShowEvent = new AdShowEvent();
        adShowEvent.adnId = -1L;
        adShowEvent.adnInstanceId = -1;
        adShowEvent.eventType = 9;
        adShowEvent.fillFromConfig(optAdInfoInner.getAdExtraInfo());
        adShowEvent.adInstanceId = optAdInfoInner.getInstanceId();
        adShowEvent.platformId = optAdInfoInner.getPlatformId();
        adShowEvent.adType = optAdInfoInner.getAdType();
        adShowEvent.bidType = optAdInfoInner.getBidType();
        adShowEvent.showTime = showTime;
        adShowEvent.showed = isShown ? 1 : 0;
        adShowEvent.extraInfo = extraInfo;
        AdUtils.reportEvent(adShowEvent);
    }

    /**
     * Needs no ad info. Status, message and timestamp are passed through unchanged.
     */
    public static void reportAdStatus(int status, long timestamp, String message) {
        AdStatusEvent adStatusEvent = new AdStatusEvent();
        adStatusEvent.eventType = 22;
        adStatusEvent.status = status;
        adStatusEvent.message = message;
        adStatusEvent.timestamp = timestamp;
        AdUtils.reportEvent(adStatusEvent);
    }

    /**
     * Does nothing until SdkInitializer reports initialized. Every Throwable is caught and
     * printed, so a failure drops the event without reaching the caller. callbackHandler is sent
     * as requestId.
     */
    public static void reportAdPlacement(int adTypeInt, String placementName, String callbackHandler) {
        try {
            if (!SdkInitializer.getInstance().initialized) {
                return;
            }

            AdAppManager.getInstance();
            TaskExecutor.executor.getClass();
            AdsContextHolder.getInstance().getAppContext();

            // Stays 0 when adTypeInt matches none of the branches. For example, 6 reports a
            // loadedCount of 0 with no config extra info.
            int loadedCacheSize = 0;
            AdPlacementEvent placementEvent = new AdPlacementEvent();
            placementEvent.eventType = 12;
            placementEvent.ruleId = 0L;
            placementEvent.abTestId = 0L;
            placementEvent.placementAdType = adTypeInt;
            placementEvent.localConfigId = 0;
            placementEvent.placementName = placementName;
            placementEvent.requestId = callbackHandler;
            AdAppManager.getInstance();

            // Count the cached ads of this placement and take the extra info of the first loaded one
            if (adTypeInt == 1 || adTypeInt == 8) {
                PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
                loadedCacheSize =
                        AdListUtils.countLoaded(cacheGroup.lock, cacheGroup.cache, placementName);
                cacheGroup = PlacementCacheGroup.getInstance();
                BaseAd firstLoaded =
                        AdListUtils.firstLoaded(placementName, cacheGroup.lock, cacheGroup.cache);
                // Extra info is applied only when a loaded ad exists and both its adInfo and its
                // extra info are non-null. Otherwise the event keeps the zero ids set above.
                if (firstLoaded != null) {
                    OptAdInfoInner adInfo = firstLoaded.adInfo;
                    if (adInfo != null) {
                        if (adInfo.getAdExtraInfo() != null) {
                            placementEvent.fillFromConfig(adInfo.getAdExtraInfo());
                        }
                    }
                }
            } else if (adTypeInt == 2) {
                AdHelperFactory helperFactory = AdHelperFactory.getInstance();
                loadedCacheSize = AdListUtils.countLoaded(
                        helperFactory.lock, helperFactory.cache, placementName);
                AdHelperFactory factory2 = AdHelperFactory.getInstance();
                BaseAd firstLoaded2 = AdListUtils.firstLoaded(
                        placementName, factory2.lock, factory2.cache);
                if (firstLoaded2 != null) {
                    OptAdInfoInner adInfo2 = firstLoaded2.adInfo;
                    if (adInfo2 != null) {
                        if (adInfo2.getAdExtraInfo() != null) {
                            placementEvent.fillFromConfig(adInfo2.getAdExtraInfo());
                        }
                    }
                }
            } else if (adTypeInt == 3) {
                ShowAdStore adStore = ShowAdStore.getInstance();
                loadedCacheSize = AdListUtils.countLoaded(
                        adStore.lock, adStore.cache, placementName);
                adStore = ShowAdStore.getInstance();
                BaseAd firstLoaded3 = AdListUtils.firstLoaded(
                        placementName, adStore.lock, adStore.cache);
                if (firstLoaded3 != null) {
                    OptAdInfoInner adInfo3 = firstLoaded3.adInfo;
                    if (adInfo3 != null) {
                        if (adInfo3.getAdExtraInfo() != null) {
                            placementEvent.fillFromConfig(adInfo3.getAdExtraInfo());
                        }
                    }
                }
            } else if (adTypeInt == 4) {
                NativeAdStore nativeAdStore = NativeAdStore.getInstance();
                loadedCacheSize = AdListUtils.countLoaded(
                        nativeAdStore.lock, nativeAdStore.cache, placementName);
                nativeAdStore = NativeAdStore.getInstance();
                BaseAd firstLoaded4 = AdListUtils.firstLoaded(
                        placementName, nativeAdStore.lock, nativeAdStore.cache);
                if (firstLoaded4 != null) {
                    OptAdInfoInner adInfo4 = firstLoaded4.adInfo;
                    if (adInfo4 != null) {
                        if (adInfo4.getAdExtraInfo() != null) {
                            placementEvent.fillFromConfig(adInfo4.getAdExtraInfo());
                        }
                    }
                }
            } else if (adTypeInt == 5) {
                OptCacheContext optCacheContext = OptCacheContext.getInstance();
                loadedCacheSize = AdListUtils.countLoaded(
                        optCacheContext.lock, optCacheContext.cache, placementName);
                optCacheContext = OptCacheContext.getInstance();
                BaseAd firstLoaded5 = AdListUtils.firstLoaded(
                        placementName, optCacheContext.lock, optCacheContext.cache);
                if (firstLoaded5 != null) {
                    OptAdInfoInner adInfo5 = firstLoaded5.adInfo;
                    if (adInfo5 != null) {
                        if (adInfo5.getAdExtraInfo() != null) {
                            placementEvent.fillFromConfig(adInfo5.getAdExtraInfo());
                        }
                    }
                }
            }

            placementEvent.loadedCount = loadedCacheSize;
            // Set again after any fillFromConfig call, so the argument is what gets sent whatever
            // the config fill wrote.
            placementEvent.placementName = placementName;
            AdUtils.reportEvent(placementEvent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike fill and revenue, no adn ids are set at all, and the reason string is stored as
     * given.
     */
    public static void reportAdLoss(
            OptAdInfoInner targetAdInfo, String reason, String placementName
    ) {
        if (targetAdInfo == null) {
            return;
        }

        AdLossEvent event = new AdLossEvent();
        event.eventType = 13;
        event.fillFromConfig(targetAdInfo.getAdExtraInfo());
        event.placementName = placementName;
        event.adInstanceId = targetAdInfo.getInstanceId();
        event.platformId = targetAdInfo.getPlatformId();
        event.adType = targetAdInfo.getAdType();
        event.bidType = targetAdInfo.getBidType();
        event.reason = reason;
        AdUtils.reportEvent(event);
    }

    /**
     * Returns early on a null targetAdInfo, but adInfo is read for its eCPM without a check, so it
     * must be non-null. The adn ids stay -1 when wrappedAdInstance is null.
     */
    public static void reportAdRevenue(
            OptAdInfoInner targetAdInfo,
            OptAdInfo adInfo,
            String requestId,
            OptAdSceneType sceneType,
            long timestamp,
            String extraInfo,
            OptAdInfoInner.WrappedInstance wrappedAdInstance,
            boolean isBidding,
            String placementName
    ) {
        if (targetAdInfo == null) {
            return;
        }

        AdRevenueEvent event = new AdRevenueEvent();
        event.adnId = -1L;
        event.adnInstanceId = -1;
        event.eventType = 14;
        event.fillFromConfig(targetAdInfo.getAdExtraInfo());
        event.placementName = placementName;
        event.adInstanceId = targetAdInfo.getInstanceId();
        event.platformId = targetAdInfo.getPlatformId();
        event.adType = targetAdInfo.getAdType();
        event.bidType = targetAdInfo.getBidType();
        event.requestId = requestId;
        event.sceneType = sceneType;
        event.timestamp = timestamp;
        event.bidding = isBidding ? 1 : 0;
        event.extraInfo = extraInfo;
        if (wrappedAdInstance != null) {
            event.adnId = wrappedAdInstance.getAdnId();
            event.adnInstanceId = wrappedAdInstance.getInstanceId();
        }

        // Revenue is computed with BigDecimal to 9 decimal places, where rounding mode 4 is
        // HALF_UP. For example, an eCPM of 1234.5 gives 1.2345 and 2.5 gives 0.0025.
        double ecpm = adInfo.getEcpm();

        String realCurrency = targetAdInfo.getRealCurrency();
        int realPrecision = targetAdInfo.getRealPrecision();
        // eCPM is per thousand impressions
        event.revenue =
                new BigDecimal(ecpm).divide(new BigDecimal(1000), 9, 4).doubleValue();
        event.realCurrency = realCurrency;
        event.realPrecision = realPrecision;
        AdUtils.reportEvent(event);
    }

    /**
     * Skips silently unless the SDK config and its EventCallback both exist. subBehaviors must
     * hold Pairs of Strings; any other type fails the casts with a ClassCastException.
     */
    public static void reportTestEvent(String behaviorId, ArrayList subBehaviors) {
        OptAdSdkConfig sdkConfig = AdAppManager.getInstance().sdkConfig;

        if (sdkConfig != null) {
            EventCallback eventCallback = sdkConfig.getEventCallback();
            if (eventCallback != null) {
                com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
                com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
                jsonObject.addProperty("event", "ad_test");
                jsonObject.addProperty("timestamp", System.currentTimeMillis());
                jsonObject.addProperty("behavior_id", behaviorId);
                if (subBehaviors != null) {

                    StringBuilder builder = new StringBuilder();

                    // Each pair becomes "first=second,". For example, [(a,1),(b,2)] builds
                    // "a=1,b=2" once the trailing comma is cut. A null first or second is appended
                    // as the text "null".
                    for (Pair pair : (ArrayList<Pair>) subBehaviors) {

                        builder.append((String) pair.first);
                        builder.append("=");
                        builder.append((String) pair.second);
                        builder.append(",");

                    }

                    if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    // An empty list still adds sub_behavior_id as ""; only a null list leaves the
                    // property out.
                    jsonObject.addProperty("sub_behavior_id", builder.toString());
                }

                // The callback receives a one-element array on every call that reaches it.
                jsonArray.add(jsonObject);
                eventCallback.onEvent(jsonArray);
            }
        }
    }

    /**
     * key_has_report_register stops later calls once it is saved. When getPreferences returns
     * null, the flag is neither read nor saved, so every call reports. The event is sent before
     * the flag is written, and apply() saves asynchronously.
     */
    public static void reportFirstRegister(Context context) {
        SharedPreferences sharedPreferences = ads2.AdUtils.getPreferences(context);
        boolean hasReported =
                sharedPreferences != null ? sharedPreferences.getBoolean("key_has_report_register",
                        false) : false;

        if (!hasReported) {
            AdEvent event = new FirstRegisterEvent();
            event.eventType = 5;
            AdUtils.reportEvent(event);
            SharedPreferences sharedPreferences2 = ads2.AdUtils.getPreferences(context);
            if (sharedPreferences2 != null) {
                SharedPreferences.Editor reportSp1 = sharedPreferences2.edit();
                reportSp1.putBoolean("key_has_report_register", true);
                reportSp1.apply();
            }
        }
    }
}
