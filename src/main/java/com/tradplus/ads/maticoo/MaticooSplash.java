/*
 * TradPlus splash adapter for the Maticoo SDK. loadCustomAd takes the placement id, bidding
 * payload and name from the placement params, initializes the SDK through MaticooInitManager, and
 * on success runs requestAd. requestAd registers a SplashAdListener that forwards SDK load events
 * to mLoadAdapterListener and show events to mShowListener, then loads the ad. isReady and showAd
 * depend on mPlacementId having been set by loadCustomAd or getBiddingToken. getBiddingToken
 * initializes the SDK and returns a token tied to the current time.
 */
package com.tradplus.ads.maticoo;

import android.content.Context;
import android.text.TextUtils;

import com.maticoo.sdk.ad.splash.SplashAd;
import com.maticoo.sdk.ad.splash.SplashAdListener;
import com.maticoo.sdk.ad.utils.error.Error;
import com.maticoo.sdk.core.MaticooAds;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class MaticooSplash extends TPSplashAdapter {

    /**
     * Shared by every SDK call on this adapter; the last params that supplied it win.
     */
    private String mPlacementId;
    /**
     * Bidding payload; when it is non-empty, the load goes through the bidding overload.
     */
    private String payload;

    /**
     * Optional network name override read from the "name" param.
     */
    private String mName;

    private static final String TAG = "MaticooSplash";

    @Override
    public void clean() {
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> placementParams, Map<String, Object> tpParams, OnS2STokenListener onS2STokenListener) {
        // Null or empty params leave mPlacementId as it was, which may still be null when the
        // token is requested.
        if (placementParams != null && placementParams.size() > 0) {
            mPlacementId = placementParams.get("placementId");
        }

        MaticooInitManager.getInstance().setInitState("2");

        MaticooInitManager.getInstance().initSDK(context, tpParams, placementParams, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {

                // The same millisecond value is given to the SDK token call and returned in
                // reqInfo under "time_stamp".
                long time_stamp = System.currentTimeMillis();
                String token = MaticooAds.getBiddingToken(mPlacementId,time_stamp);
                Map<String,Object> reqInfo = new HashMap<>();
                reqInfo.put("time_stamp",time_stamp);
                if (onS2STokenListener != null) {
                    onS2STokenListener.onTokenResult(token,reqInfo);
                }

            }

            @Override
            public void onFailed(String code, String error) {
                if (onS2STokenListener != null) {
                    // An init failure yields an empty token and null request info instead of an
                    // error.
                    onS2STokenListener.onTokenResult("",null);
                }
            }
        });
    }

    @Override
    public String getNetworkName() {
        // Falls back to "zMaticoo" when mName is null or empty.
        if (TextUtils.isEmpty(mName)) {
            return "zMaticoo";
        }
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return MaticooAds.getSDKVersion();
    }

    @Override
    public boolean isReady() {
        // Requires a placement id, SDK readiness for it, and that the base adapter's ad timeout
        // has not passed.
        return mPlacementId != null && SplashAd.isReady(mPlacementId) && !isAdsTimeOut();
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> tpParams, Map<String, String> adsPlacementParams) {
        if (adsPlacementParams != null && adsPlacementParams.size() > 0) {
            mPlacementId = adsPlacementParams.get("placementId");
            // A missing or empty payload leaves any payload from an earlier load in place.
            if (!TextUtils.isEmpty(adsPlacementParams.get("Bidding-Payload"))){
                payload = adsPlacementParams.get("Bidding-Payload");
            }
            // containsKey means an explicit null name is stored too; getNetworkName then falls
            // back.
            if (adsPlacementParams.containsKey("name")) {
                mName = adsPlacementParams.get("name");
            }
            MaticooInitManager.getInstance().initSDK(context, tpParams, adsPlacementParams, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    // The listener is registered and the ad loaded only after SDK init succeeds.
                    requestAd();
                }

                @Override
                public void onFailed(String code, String error) {
                    if (mLoadAdapterListener != null) {
                        TPError tpError = new TPError("Third-party network SDK failed to init");
                        tpError.setErrorCode(code);
                        tpError.setErrorMessage(error);
                        mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                    }
                }
            });
        } else {
            // Null or empty params are reported as a configuration failure without initializing
            // the SDK.
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            }
        }
    }

    public void requestAd() {
        // The listener is set before loadAd, so the load callbacks for this placement reach it.
        SplashAd.setAdListener(mPlacementId, new SplashAdListener() {
            @Override
            public void onAdDisplayed(String s) {
                if (mShowListener != null) {
                    mShowListener.onAdShown();
                }
            }

            @Override
            public void onAdDisplayFailed(String s, Error error) {
                // The default message stays when the SDK gives no error; otherwise the SDK message
                // replaces it and the int code is stored as text, e.g. 3 becomes "3".
                TPError tpError = new TPError("Didn't find valid adv.Show Failed");
                if (error != null) {
                    String info = error.getMessage();
                    int code = error.getCode();

                    tpError.setErrorMessage(info);
                    tpError.setErrorCode(code + "");
                }

                if (mShowListener != null) {
                    mShowListener.onAdVideoError(tpError);
                }
            }

            @Override
            public void onAdLoadSuccess(String s) {
                if (mLoadAdapterListener != null) {
                    // Success is reported with a null ad object.
                    mLoadAdapterListener.loadAdapterLoaded(null);
                }
            }

            @Override
            public void onAdLoadFailed(String s, Error error) {
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                if (error != null) {
                    String info = error.getMessage();
                    int code = error.getCode();

                    tpError.setErrorMessage(info);
                    tpError.setErrorCode(code + "");
                }
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }

            @Override
            public void onAdClicked(String s) {
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed(String s) {
                if (mShowListener != null) {
                    mShowListener.onAdClosed();
                }
            }
        });

        // Extra parameters held by the init manager are attached to the placement before loading.
        SplashAd.setLocalExtra(mPlacementId, MaticooInitManager.getInstance().getParameters());
        if (!TextUtils.isEmpty(payload)) {
            SplashAd.loadAd(mPlacementId, payload);
        } else {
            SplashAd.loadAd(mPlacementId);
        }
    }

    @Override
    public void showAd() {
        // Both early failures reuse this error with a more specific message and go to
        // onAdVideoError, not to the load listener.
        TPError TPError = new TPError("Didn't find valid adv.Show Failed");
        if (mPlacementId == null) {
            TPError.setErrorMessage("showFailed placement == null");
            mShowListener.onAdVideoError(TPError);
            return;
        }

        if (!SplashAd.isReady(mPlacementId)) {
            TPError.setErrorMessage("Not Ready");
            mShowListener.onAdVideoError(TPError);
            return;
        }
        // Shown only after the SDK confirms readiness for this placement.
        SplashAd.showAd(mPlacementId);
    }
}
