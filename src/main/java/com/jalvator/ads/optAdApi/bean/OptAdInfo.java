/*
 * Carries one ad's public description (ids, type, style, currency, eCPM, precision and platform
 * ids), filled through setters or in one pass by setValueFromInner from an OptAdInfoInner. The
 * showed flag and metaFactor work together in getEcpm, so the reported eCPM of an ad for which
 * isMeta is true changes once setShowed(true) is called.
 */
package com.jalvator.ads.optAdApi.bean;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public class OptAdInfo {
    private String adId;
    private int adStyle;
    private int adType;
    private String currency;
    private double ecpm;
    private long instanceId;
    private String placementId;
    private int platformId;
    private String positionId;
    private int precision;
    private OptAdSceneType sceneType;
    private int subPlatformId;
    /**
     * Defaults to 1.0, so an ad given no factor reports its raw eCPM even before it is shown.
     */
    private double metaFactor = 1.0d;
    /**
     * Flipped by setShowed; once it is true, getEcpm stops applying metaFactor.
     */
    private boolean showed = false;

    public String getAdId() {
        return this.adId;
    }

    public int getAdStyle() {
        return this.adStyle;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getCurrency() {
        return this.currency;
    }

    public double getEcpm() {
        // The factor applies only while isMeta() is true and the ad has not been shown. Example:
        // ecpm 2.0, metaFactor 0.8, platformId 11, showed false gives 1.6; after setShowed(true)
        // it gives 2.0.
        return (!isMeta() || isShowed()) ? this.ecpm : this.ecpm * this.metaFactor;
    }

    public long getInstanceId() {
        return this.instanceId;
    }

    /**
     * Unlike getEcpm, this prints the raw ecpm field without metaFactor, and it leaves out
     * currency, precision, instanceId and adStyle.
     */
    public String getMainInfo() {
        StringBuilder sb = new StringBuilder("OptAdInfo[placementId=");
        sb.append(this.placementId);
        sb.append(", platformId=");
        sb.append(this.platformId);
        sb.append(", adType=");
        sb.append(this.adType);
        sb.append(", ecpm=");
        sb.append(this.ecpm);
        sb.append(", positionId=");
        sb.append(this.positionId);
        sb.append(", sceneType=");
        sb.append(this.sceneType);
        sb.append(",subPlatformId=");
        sb.append(this.subPlatformId);
        sb.append(", adId=");
        sb.append(this.adId);
        sb.append(']');
        return sb.toString();
    }

    public void logInfo() {
        // Logs at debug level under the tag OptAdInfo.
        android.util.Log.d("OptAdInfo", getMainInfo());
    }

    public double getMetaFactor() {
        return this.metaFactor;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public int getPlatformId() {
        return this.platformId;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public int getPrecision() {
        return this.precision;
    }

    public OptAdSceneType getSceneType() {
        return this.sceneType;
    }

    public int getSubPlatformId() {
        return this.subPlatformId;
    }

    public boolean isAdmob() {
        // A match on either the primary or the sub-platform id counts.
        return this.platformId == 4 || this.subPlatformId == 4;
    }

    public boolean isMeta() {
        // Checks both ids against 11, so getEcpm's factor also applies when only subPlatformId is
        // 11.
        return this.platformId == 11 || this.subPlatformId == 11;
    }

    public boolean isShowed() {
        return this.showed;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setMetaFactor(double metaFactor) {
        this.metaFactor = metaFactor;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setSceneType(OptAdSceneType optAdSceneType) {
        this.sceneType = optAdSceneType;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void setSubPlatformId(int subPlatformId) {
        this.subPlatformId = subPlatformId;
    }

    public void setValueFromInner(OptAdInfoInner optAdInfoInner) {
        // A null source leaves every field unchanged.
        if (optAdInfoInner == null) {
            return;
        }
        setPlacementId(optAdInfoInner.getPlacementId());
        setInstanceId(optAdInfoInner.getInstanceId());
        setAdId(optAdInfoInner.getAdId());
        setAdType(optAdInfoInner.getAdType());
        setAdStyle(optAdInfoInner.getAdStyle());
        // Copies the inner object's real eCPM, currency and precision values. sceneType,
        // positionId and showed are not set here and keep their current values.
        setEcpm(optAdInfoInner.getRealEcpm());
        setCurrency(optAdInfoInner.getRealCurrency());
        setPrecision(optAdInfoInner.getRealPrecision());
        setPlatformId(optAdInfoInner.getPlatformId());
        setSubPlatformId(optAdInfoInner.getSubPlatformId());
        setMetaFactor(optAdInfoInner.getMetaFactor());
    }
}
