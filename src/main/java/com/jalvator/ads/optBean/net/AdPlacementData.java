package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.jalvator.ads.ad.data.GroupData;

import java.util.List;

import adextra.AdConfigResult;

/**
 * One placement of the ad config and its rules.
 */
@Keep
public class AdPlacementData {

    @SerializedName("placement_id")
    private String placementId;

    @SerializedName("rules")
    private List<AdPlacementRule> rules;

    public String getPlacementId() {
        return placementId;
    }

    public List<AdPlacementRule> getRules() {
        return rules;
    }

    /**
     * A rule of a placement: its groups of ads, and the placement config its ads are loaded under.
     */
    @Keep
    public static class AdPlacementRule {

        @SerializedName("rule_id")
        private String ruleId;

        @SerializedName("abt_id")
        private String abtId;

        @SerializedName("groups")
        private List<GroupData> groups;

        private transient AdConfigResult adExtraInfo;

        public String getRuleId() {
            return ruleId;
        }

        public String getAbtId() {
            return abtId;
        }

        public List<GroupData> getGroups() {
            return groups;
        }

        public AdConfigResult getAdExtraInfo() {
            return adExtraInfo;
        }

        public void setAdExtraInfo(AdConfigResult adExtraInfo) {
            this.adExtraInfo = adExtraInfo;
        }
    }
}
