/*
 * Keeps two SparseArrays keyed by platform id, one of AdPlatform objects and one of bare ids,
 * where the first addition for an id wins and later duplicates are ignored. Builder fills its own
 * arrays the same way, and build assigns those arrays to a new config without copying them.
 */
package com.jalvator.ads.optAdApi.config;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import platform.AdPlatform;

public class OptAdPlatformConfig {
    private SparseArray<Integer> adPlatformIds = new SparseArray<>();
    private SparseArray<AdPlatform> adPlatforms = new SparseArray<>();

    public void addAdPlatform(@NonNull AdPlatform adPlatform) {
        // The null check covers a null array set through setAdPlatforms; in that case the add is
        // silently skipped.
        if (this.adPlatforms == null) {
            return;
        }
        int platformId = adPlatform.getPlatformId();
        // An existing platform for the same id is kept and the new one is dropped.
        if (this.adPlatforms.get(platformId) == null) {
            this.adPlatforms.put(platformId, adPlatform);
        }
    }

    public void addAdPlatformId(int platformId) {
        if (this.adPlatformIds == null) {
            return;
        }
        if (this.adPlatformIds.get(platformId) == null) {
            // The stored value is the id itself, so the array works as a set of ids.
            this.adPlatformIds.put(platformId, Integer.valueOf(platformId));
        }
    }

    public SparseArray<Integer> getAdPlatformIds() {
        // Returns the live array, so changes made by a caller alter this config.
        return this.adPlatformIds;
    }

    public SparseArray<AdPlatform> getAdPlatforms() {
        return this.adPlatforms;
    }

    public void removeAdPlatform(int platformId) {
        // Removing an id that is absent leaves the SparseArray unchanged.
        if (this.adPlatforms == null) {
            return;
        }
        this.adPlatforms.remove(platformId);
    }

    public void removeAdPlatformId(int platformId) {
        if (this.adPlatformIds == null) {
            return;
        }
        this.adPlatformIds.remove(platformId);
    }

    public void setAdPlatformIds(SparseArray<Integer> adPlatformIds) {
        // Replaces the array without copying; passing null turns later add and remove calls into
        // no-ops, since they check for null.
        this.adPlatformIds = adPlatformIds;
    }

    public void setAdPlatforms(SparseArray<AdPlatform> adPlatforms) {
        this.adPlatforms = adPlatforms;
    }

    public static class Builder {
        private SparseArray<Integer> adPlatformIds = new SparseArray<>();
        private SparseArray<AdPlatform> adPlatforms = new SparseArray<>();

        /**
         * No null check is needed here, because the Builder's arrays are never replaced.
         */
        public Builder addAdPlatform(@NonNull AdPlatform adPlatform) {
            int platformId = adPlatform.getPlatformId();
            if (this.adPlatforms.get(platformId) == null) {
                this.adPlatforms.put(platformId, adPlatform);
            }
            return this;
        }

        public Builder addAdPlatformId(int platformId) {
            if (this.adPlatformIds.get(platformId) == null) {
                this.adPlatformIds.put(platformId, Integer.valueOf(platformId));
            }
            return this;
        }

        public OptAdPlatformConfig build() {
            OptAdPlatformConfig optAdPlatformConfig = new OptAdPlatformConfig();
            // The Builder's arrays are handed over, not copied, so adding to the Builder after
            // build also changes the built config.
            optAdPlatformConfig.setAdPlatforms(this.adPlatforms);
            optAdPlatformConfig.setAdPlatformIds(this.adPlatformIds);
            return optAdPlatformConfig;
        }
    }
}
