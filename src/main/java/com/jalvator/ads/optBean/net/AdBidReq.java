package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of a server bid request: one entry per ad, and the device and placement metadata.
 */
@Keep
public class AdBidReq {

    @SerializedName("bids")
    private List<BidData> bids;

    @SerializedName("metadata")
    private Metadata metadata;

    public List<BidData> getBids() {
        return bids;
    }

    public void setBids(List<BidData> bids) {
        this.bids = bids;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    @Keep
    public static class BidData {
        @SerializedName("buyeruid")
        private String buyerUid;

        @SerializedName("instance_id")
        private long instanceId;

        @SerializedName("placement_key")
        private String placementKey;

        @SerializedName("request_id")
        private String requestId;

        @SerializedName("bidfloor")
        private double bidFloor;

        @SerializedName("w")
        private int width;

        @SerializedName("h")
        private int height;

        public void setBuyerUid(String buyerUid) {
            this.buyerUid = buyerUid;
        }

        public void setInstanceId(long instanceId) {
            this.instanceId = instanceId;
        }

        public void setPlacementKey(String placementKey) {
            this.placementKey = placementKey;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setBidFloor(double bidFloor) {
            this.bidFloor = bidFloor;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    @Keep
    public static class Metadata {
        @SerializedName("test")
        private int test;

        @SerializedName("make")
        private String make;

        @SerializedName("model")
        private String model;

        @SerializedName("w")
        private int w;

        @SerializedName("h")
        private int h;

        @SerializedName("appv")
        private String appv;

        @SerializedName("osv")
        private String osv;

        @SerializedName("api_level")
        private int apiLevel;

        @SerializedName("bundle")
        private String bundle;

        @SerializedName("carrier")
        private String carrier;

        @SerializedName("mccmnc")
        private String mccmnc;

        @SerializedName("connectiontype")
        private String connectiontype;

        @SerializedName("coppa")
        private int coppa;

        @SerializedName("placement_id")
        private String placementId;

        @SerializedName("rule_id")
        private String ruleId;

        @SerializedName("abt_id")
        private String abtId;

        public void setTest(int test) {
            this.test = test;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setAppv(String appv) {
            this.appv = appv;
        }

        public void setOsv(String osv) {
            this.osv = osv;
        }

        public void setApiLevel(int apiLevel) {
            this.apiLevel = apiLevel;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setMccmnc(String mccmnc) {
            this.mccmnc = mccmnc;
        }

        public void setConnectiontype(String connectiontype) {
            this.connectiontype = connectiontype;
        }

        public void setCoppa(int coppa) {
            this.coppa = coppa;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setAbtId(String abtId) {
            this.abtId = abtId;
        }
    }
}
