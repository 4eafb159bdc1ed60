// Stand-in for Google Mobile Ads' API (com.google.android.gms.ads; play-services-ads-api is not served): no network, plain placeholder ads.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A placeholder native ad: a headline only, no icon or media. */
public class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener onPaidEventListener;
    /** The loader's listener: told of the impression once a view shows this ad. */
    public com.google.android.gms.ads.AdListener impressionListener;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public double getScale() { return 1.0; }
    }

    public String getHeadline() { return "Stand-in native ad"; }

    public String getBody() { return ""; }

    public String getCallToAction() { return ""; }

    public String getAdvertiser() { return ""; }

    public Image getIcon() { return null; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public void destroy() { onPaidEventListener = null; }
}
