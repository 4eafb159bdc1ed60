package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The server bid result for one instance.
 */
@Keep
public class BidS2SResultResponse {

    @SerializedName("instance_id")
    private long instanceId;

    @SerializedName("data")
    private BidS2SResultDataResponse data;

    public long getInstanceId() {
        return instanceId;
    }

    public BidS2SResultDataResponse getData() {
        return data;
    }
}
