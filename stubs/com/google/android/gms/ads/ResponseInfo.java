// Stand-in for Google Mobile Ads' API (com.google.android.gms.ads; play-services-ads-api is not served): no network, plain placeholder ads.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

/** The placeholder ads' response: one adapter response, with empty ids. */
public class ResponseInfo {
    private final AdapterResponseInfo loaded = new AdapterResponseInfo();

    public String getResponseId() { return ""; }

    public String getMediationAdapterClassName() { return ""; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }

    public List<AdapterResponseInfo> getAdapterResponses() { return Collections.singletonList(loaded); }
}
