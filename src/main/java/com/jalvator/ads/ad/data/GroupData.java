package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of a placement rule and its ad instances.
 */
@Keep
public class GroupData {

    @SerializedName("group_id")
    private String groupId;

    @SerializedName("instances")
    private List<OptAdInfoInner> adList;

    public String getGroupId() {
        return groupId;
    }

    public List<OptAdInfoInner> getAdList() {
        return adList;
    }
}
