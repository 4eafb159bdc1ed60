package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The bid of a server bid result and its currency.
 */
@Keep
public class BidS2SResultDataResponse {

    @SerializedName("cur")
    private String cur;

    @SerializedName("bid")
    private BidS2SBidResponse bid;

    public String getCur() {
        return cur;
    }

    public BidS2SBidResponse getBid() {
        return bid;
    }
}
