package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A server bid: its price and the payload that loads the ad.
 */
@Keep
public class BidS2SBidResponse {

    @SerializedName("price")
    private double price;

    @SerializedName("payload")
    private String payload;

    public double getPrice() {
        return price;
    }

    public String getPayload() {
        return payload;
    }
}
