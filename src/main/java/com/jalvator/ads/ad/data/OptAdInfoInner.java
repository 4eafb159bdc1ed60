/*
 * Holds one ad instance's configuration, parsed by Gson from server JSON, plus runtime state that
 * callers set while loading and bidding. With Gson's default exclusion, transient fields are
 * skipped during parsing and start at Java defaults on every parsed object. The price getters
 * build on each other: a present BidInfo replaces the configured ecpm and precision,
 * cpmValueWeights scales that price, and a positive predictEcpm overrides it for reporting.
 * getReportEcpm only returns a saved original price after setAndRestorePredictEcpm has run once.
 */
package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import adextra.AdConfigResult;

import adextra.AdExtraPlatformInfo;

import bid.BidInfo;

import com.google.gson.annotations.SerializedName;

@Keep
public class OptAdInfoInner {
    @SerializedName("id")
    private long instanceId;
    @SerializedName("ecpm")
    private double ecpm;
    @SerializedName("pure_ecpm")
    private double pureEcpm;
    /**
     * The JSON key instance_key fills adId, while id fills instanceId, so these are two separate
     * identifiers.
     */
    @SerializedName("instance_key")
    private String adId;
    @SerializedName("adn_id")
    private int platformId;
    @SerializedName("ad_type")
    private int adType;
    @SerializedName("ad_style")
    private int adStyle;
    @SerializedName("precision")
    private int precision;
    /**
     * The class has only the implicit no-arg constructor, so Gson runs the field initializers and
     * this 2 survives whenever the key is absent from the JSON.
     */
    @SerializedName("instance_value")
    private int instanceValue = 2;
    @SerializedName("expire_time")
    private long adExpiredTime;
    @SerializedName("request_retry_interval")
    private Map<String, Integer> requestRetryInterval;
    @SerializedName("request_frequency_interval")
    private RequestFrequencyInterval requestFrequencyInterval;
    @SerializedName("impression_frequency_interval")
    private ShowFrequencyInterval showFrequencyInterval;
    /**
     * Transient runtime values from here on are set through setters after parsing and are not read
     * from the JSON.
     */
    private transient double cpmValueForFloor;
    private transient double cpmValueWeights;
    private transient boolean isDynamic;
    @SerializedName("wrapped_instances")
    private List<WrappedInstance> wrappedInstances;
    private transient int index;
    private transient int bannerSize;
    @SerializedName("bid_type")
    private int bidType;
    @SerializedName("forecast_level")
    private int forecastLevel;
    private transient BidInfo bidInfo;
    private transient int cacheType;
    private transient AdConfigResult adExtraInfo;
    private transient AdExtraPlatformInfo adExtraPlatformInfo;
    private transient int csGroupIndex;
    private transient int csListIndex;
    /**
     * Non-transient fields without SerializedName are read and written under their Java field
     * names with Gson's default naming, and their initializers (1.1, -1, 1) remain when the key is
     * missing.
     */
    private double bidUpFactor = 1.1D;
    /**
     * A negative value means no original ecpm has been saved yet; setAndRestorePredictEcpm relies
     * on this to save only once.
     */
    private double predictEcpm = -1;
    private transient boolean isSubstitute;
    private int subPlatformId;
    private transient boolean isPrecache;
    private transient int placementStrategyMode;
    private transient String placementId;
    private transient int placementAdType;
    /**
     * With the default of 1, getEcpmWithMetaFactor returns ecpm unchanged.
     */
    private double metaFactor = 1D;
    private double configEcpm = -1;
    private boolean isPersistent = false;
    private boolean isOnlyUseWhenMetaPlatEnable = false;
    @SerializedName("weight")
    private double admobDynamicWeight;
    /**
     * Starts as UNDEFINE until a caller sets it; Gson writes enum constants by their names.
     */
    private AdmobDynamicFlag admobDynamicFlag = AdmobDynamicFlag.UNDEFINE;
    private boolean isAdmobDynamicFloor = false;

    public long getAdExpiredTime() {
        return adExpiredTime;
    }

    public AdConfigResult getAdExtraInfo() {
        return adExtraInfo;
    }

    public AdExtraPlatformInfo getAdExtraPlatformInfo() {
        return adExtraPlatformInfo;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public AdmobDynamicFlag getAdmobDynamicFlag() {
        return admobDynamicFlag;
    }

    public double getAdmobDynamicWeight() {
        return admobDynamicWeight;
    }

    public int getBannerSize() {
        return bannerSize;
    }

    public BidInfo getBidInfo() {
        return bidInfo;
    }

    public int getBidType() {
        return bidType;
    }

    public double getBidUpFactor() {
        return bidUpFactor;
    }

    public int getCacheType() {
        return cacheType;
    }

    public double getConfigEcpm() {
        return configEcpm;
    }

    public double getCpmValueForFloor() {
        return cpmValueForFloor;
    }

    public double getCpmValueWeights() {
        return cpmValueWeights;
    }

    public int getCsGroupIndex() {
        return csGroupIndex;
    }

    public int getCsListIndex() {
        return csListIndex;
    }

    public double getEcpm() {
        return ecpm;
    }

    //返回ecpm * metafactor;对应setEcpm的ecpm
    public double getEcpmWithMetaFactor() {
        try {
            // Decimal math avoids binary drift: ecpm 0.1 with factor 3 gives 0.3 here, where plain
            // doubles give 0.30000000000000004; the result is rounded half-up to 10 decimal
            // places.
            return BigDecimal.valueOf(getEcpm()).multiply(BigDecimal.valueOf(getMetaFactor())).setScale(10, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e) {
            // BigDecimal.valueOf throws NumberFormatException for NaN or infinite values, so those
            // cases fall back to a plain double product.
            return getEcpm() * getMetaFactor();
        }
    }

    public int getForecastLevel() {
        return forecastLevel;
    }

    public int getIndex() {
        return index;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getInstanceValue() {
        return instanceValue;
    }

    public double getMetaFactor() {
        return metaFactor;
    }

    public int getPlacementAdType() {
        return placementAdType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPlacementStrategyMode() {

        return placementStrategyMode;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getPrecision() {
        return precision;
    }

    public double getPureEcpm() {
        return pureEcpm;
    }

    public double getRealBidEcpm() {
        // Returns -1 when no bid has been attached, so callers can tell a missing bid from a real
        // price.
        return bidInfo != null ? bidInfo.price : -1D;
    }

    public String getRealCurrency() {
        // Without a bid the currency defaults to USD, matching the configured ecpm.
        return bidInfo != null ? bidInfo.currency : "USD";
    }

    public double getRealEcpm() {
        // A bid price, when present, always wins over the configured ecpm.
        return bidInfo != null ? bidInfo.price : ecpm;
    }

    public int getRealPrecision() {
        // Any attached bid reports precision 1; otherwise the configured precision is used.
        return bidInfo != null ? 1 : precision;
    }

    public double getReportEcpm() {
        // After setAndRestorePredictEcpm moves ecpm from 2.0 to 3.5, predictEcpm holds 2.0 and
        // this returns 2.0; if the saved value is 0 or less, it falls back to getRealEcpm.
        return predictEcpm > 0 ? predictEcpm : getRealEcpm();
    }

    public RequestFrequencyInterval getRequestFrequencyInterval() {
        return requestFrequencyInterval;
    }

    public Map<String, Integer> getRequestRetryInterval() {
        return requestRetryInterval;
    }

    public ShowFrequencyInterval getShowFrequencyInterval() {
        return showFrequencyInterval;
    }

    public int getSubPlatformId() {
        return subPlatformId;
    }

    public double getWeightBidEcpm() {
        // A weight of 0 or less means no weighting. With weight 1.2 and bid price 2.0 this returns
        // 2.4; with no bid it returns -1 times the weight, here -1.2.
        return cpmValueWeights <= 0 ? getRealBidEcpm() : (getRealBidEcpm() * cpmValueWeights);
    }

    public double getWeightEcpm() {
        // Same weighting as getWeightBidEcpm but on getRealEcpm, so without a bid it scales the
        // configured ecpm: weight 1.5 and ecpm 2.0 give 3.0.
        return cpmValueWeights <= 0 ? getRealEcpm() : (getRealEcpm() * cpmValueWeights);
    }

    public List<WrappedInstance> getWrappedInstances() {
        return wrappedInstances;
    }

    public boolean isAdmobDynamicFloor() {
        return isAdmobDynamicFloor;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    // 11 is the Meta platform id
    public boolean isMeta() {
        // Matches when either the main or the sub platform id is 11, so a wrapped instance whose
        // sub platform is 11 also counts.
        return (platformId == 11 || subPlatformId == 11);
    }

    public boolean isOnlyUseWhenMetaPlatEnable() {
        return isOnlyUseWhenMetaPlatEnable;
    }

    public boolean isPersistent() {
        return isPersistent;
    }

    public boolean isPrecache() {
        return isPrecache;
    }

    public boolean isS2S() {
        // Only bid type 1 counts; every other value, including the default 0, returns false.
        return getBidType() == 1;
    }

    public boolean isSubstitute() {
        return isSubstitute;
    }

    public void setAdExpiredTime(long adExpiredTime) {
        this.adExpiredTime = adExpiredTime;
    }

    public void setAdExtraInfo(AdConfigResult adExtraInfo) {
        this.adExtraInfo = adExtraInfo;
    }

    public void setAdExtraPlatformInfo(AdExtraPlatformInfo adExtraPlatformInfo) {
        this.adExtraPlatformInfo = adExtraPlatformInfo;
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

    public void setAdmobDynamicFlag(AdmobDynamicFlag admobDynamicFlag) {
        this.admobDynamicFlag = admobDynamicFlag;
    }

    public void setAdmobDynamicFloor(boolean admobDynamicFloor) {
        isAdmobDynamicFloor = admobDynamicFloor;
    }

    public void setAdmobDynamicWeight(double admobDynamicWeight) {
        this.admobDynamicWeight = admobDynamicWeight;
    }

    public void setAndRestorePredictEcpm(double predictEcpm) {
        // Saves the current ecpm only on the first call; later calls overwrite ecpm but keep the
        // first saved value. If the original ecpm was 0 the saved 0 is not negative and sticks, so
        // getReportEcpm falls back to the current price; if it was negative, the next call saves
        // again.
        if (this.predictEcpm < 0) {
            this.predictEcpm = this.ecpm;
        }
        this.ecpm = predictEcpm;
    }

    public void setBannerSize(int bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBidInfo(BidInfo bidInfo) {
        this.bidInfo = bidInfo;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public void setBidUpFactor(double bidUpFactor) {
        this.bidUpFactor = bidUpFactor;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setConfigEcpm(double configEcpm) {
        this.configEcpm = configEcpm;
    }

    public void setCpmValueForFloor(double cpmValueForFloor) {
        this.cpmValueForFloor = cpmValueForFloor;
    }

    public void setCpmValueWeights(double cpmValueWeights) {
        this.cpmValueWeights = cpmValueWeights;
    }

    public void setCsGroupIndex(int csGroupIndex) {
        this.csGroupIndex = csGroupIndex;
    }

    public void setCsListIndex(int csListIndex) {
        this.csListIndex = csListIndex;
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setForecastLevel(int forecastLevel) {
        this.forecastLevel = forecastLevel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setInstanceValue(int instanceValue) {
        this.instanceValue = instanceValue;
    }

    public void setMetaFactor(double metaFactor) {
        this.metaFactor = metaFactor;
    }

    public void setOnlyUseWhenMetaPlatEnable(boolean onlyUseWhenMetaPlatEnable) {
        isOnlyUseWhenMetaPlatEnable = onlyUseWhenMetaPlatEnable;
    }

    public void setPersistent(boolean persistent) {
        isPersistent = persistent;
    }

    public void setPlacementAdType(int placementAdType) {
        this.placementAdType = placementAdType;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementStrategyMode(int placementStrategyMode) {
        this.placementStrategyMode = placementStrategyMode;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPrecache(boolean precache) {
        isPrecache = precache;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setPureEcpm(double pureEcpm) {
        this.pureEcpm = pureEcpm;
    }

    public void setRequestFrequencyInterval(RequestFrequencyInterval requestFrequencyInterval) {
        this.requestFrequencyInterval = requestFrequencyInterval;
    }

    public void setRequestRetryInterval(Map<String, Integer> requestRetryInterval) {
        this.requestRetryInterval = requestRetryInterval;
    }

    public void setSubPlatformId(int subPlatformId) {
        this.subPlatformId = subPlatformId;
    }

    public void setSubstitute(boolean substitute) {
        isSubstitute = substitute;
    }

    public String toEasyString() {
        // Only the instance id, platform id and ad type are printed, under the label AdDataInfo.
        final StringBuilder sb = new StringBuilder("AdDataInfo{");
        sb.append("instanceId=").append(instanceId);
        sb.append(", platformId=").append(platformId);
        sb.append(", adType=").append(adType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public String toString() {
        // Returns an empty string, so logging the object directly shows nothing; toEasyString
        // gives the identifying fields.
        return "";
    }

    @Keep
    public enum AdmobDynamicFlag {
        UNDEFINE,
        HIGH,
        MEDIUM,
        FLOOR,
        DYNAMIC,
        DYNAMIC_TEST
    }

    @Keep
    public static class WrappedInstance {
        @SerializedName("adn_id")
        private int adnId;
        @SerializedName("ecpm")
        private double ecpm;
        @SerializedName("instance_id")
        private int instanceId;

        public int getAdnId() {
            return adnId;
        }

        public double getEcpm() {
            return ecpm;
        }

        public int getInstanceId() {
            return instanceId;
        }

        public void setAdnId(int adnId) {
            this.adnId = adnId;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }
    }
}
