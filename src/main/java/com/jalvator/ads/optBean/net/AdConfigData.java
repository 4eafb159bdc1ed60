package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of an ad config response: its placements.
 */
@Keep
public class AdConfigData {

    @SerializedName("placements")
    private List<AdPlacementData> placements;

    public List<AdPlacementData> getPlacements() {
        return placements;
    }
}
