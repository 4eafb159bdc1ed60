package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of a server bid request: one result per requested instance.
 */
@Keep
public class BidResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    @Keep
    public static class Data {

        @SerializedName("results")
        private List<BidS2SResultResponse> results;

        public List<BidS2SResultResponse> getResults() {
            return results;
        }
    }
}
