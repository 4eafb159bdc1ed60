// Stand-in for Google Mobile Ads' API (com.google.android.gms.ads; play-services-ads-api is not served): no network, plain placeholder ads.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdapterClassName() { return ""; }

    public String getAdSourceId() { return ""; }

    public String getAdSourceName() { return ""; }

    public String getAdSourceInstanceId() { return ""; }

    public long getLatencyMillis() { return 0; }
}
