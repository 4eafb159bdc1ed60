/*
 * Reports an ad bidding event. toJson builds its own JsonObject with short keys and does not
 * include buildParams' fields such as rule_id. The page name and the bid price pass through
 * AdUtils.encryptAes before they are stored. Its timestamp is the time of serialization, not
 * startTime.
 */
package app.ads.event;

import android.text.TextUtils;
import ads.helper.AdValidator;
import app.core.AdUtils;
import adsdk.AdAppManager;

/**
 * 广告竞价事件类
 * 用于上报广告竞价相关事件信息，如竞价价格、竞价状态等
 */
public final class BiddingEvent extends AdEvent {

    /** 广告ID */
    public int adId;

    /** 广告平台类型 */
    public int appPlatform;

    /** 页面名称 */
    public String pageName;

    /** 竞价价格 */
    public double bidPrice;

    /** 是否启用竞价 */
    public boolean biddingEnabled;

    /** 请求ID */
    public String requestId;

    /** 子广告ID */
    public int subAdId;

    /** 媒体ID */
    public String mediaId;

    /**
     * 获取事件类型
     * 
     * @return 事件类型整数值
     */
    @Override
    public final int getEventType() {
        // Returns the inherited eventType field, which fillFromConfig does not set.
        return super.eventType;
    }

    /**
     * 构造参数JSONObject
     * 构建包含竞价事件所有相关信息的JSONObject
     * 
     * @return 包含竞价事件参数的JSONObject
     */
    @Override
    public final com.google.gson.JsonObject toJson() {
        // Unlike buildParams, the event name is looked up even for type 0.
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();

        // 添加事件类型
        putIfValid(json, "event", AdValidator.eventName(eventType));
        // 添加广告ID
        putIfValid(json, "aid", adId);
        // 添加广告应用ID
        String appId = null;
        if (AdAppManager.getInstance().sdkConfig != null) {
            appId = AdAppManager.getInstance().sdkConfig.getAppId();
        }
        // A null or empty app id is left out here, whereas buildParams writes null.
        putIfValid(json, "ad_app_id", appId);
        // 添加广告平台类型
        putIfValid(json, "ape", appPlatform);

        // 添加页面名称（经 AdUtils 转换）
        if (!TextUtils.isEmpty(pageName)) {
            // A null or empty page name is skipped before conversion.
            putIfValid(json, "pnm", AdUtils.encryptAes(pageName));
        }
        // 添加竞价价格（经 AdUtils 转换）
        putIfValid(json, "bta", AdUtils.encryptAes(String.valueOf(bidPrice)));
        // 添加是否启用竞价
        putIfValid(json, "bpe", biddingEnabled ? 1 : 0);
        // 添加请求ID
        putIfValid(json, "rid", requestId);
        // 添加当前时间戳
        json.addProperty("timestamp", System.currentTimeMillis());

        // 添加子广告ID（如果不是-1）
        if (subAdId != -1) {
            // The int default of 0 is not -1, so an unset subAdId is sent as "said":0.
            putIfValid(json, "said", subAdId);
        }
        // 添加媒体ID（如果不为空）
        if (!TextUtils.isEmpty(mediaId)) {
            // A null or empty media id writes no "mid" key.
            putIfValid(json, "mid", mediaId);
        }

        return json;
    }
}
