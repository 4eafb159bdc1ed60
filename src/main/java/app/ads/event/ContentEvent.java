/*
 * Reports a content event: it builds its own JsonObject with the event name, the content passed
 * through AdUtils.encryptAes, the app id, the request id and a timestamp taken at serialization
 * time.
 */
package app.ads.event;

import ads.helper.AdValidator;
import app.core.AdUtils;
import adsdk.AdAppManager;

/**
 * 内容事件类
 * 用于上报内容相关信息，如请求ID、内容等
 */
public final class ContentEvent extends AdEvent {

    /** 内容 */
    public String content;

    /** 请求ID */
    public String requestId;

    /**
     * 获取事件类型
     * 
     * @return 事件类型整数值
     */
    @Override
    public final int getEventType() {
        // Returns the inherited eventType field.
        return super.eventType;
    }

    /**
     * 构造参数JSONObject
     * 构建包含内容事件所有相关信息的JSONObject
     * 
     * @return 包含内容事件参数的JSONObject
     */
    @Override
    public final com.google.gson.JsonObject toJson() {
        // Unlike BiddingEvent's page name, the content has no empty check before conversion.
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();

        // 添加事件类型
        putIfValid(json, "event", AdValidator.eventName(eventType));
        // 添加内容（经 AdUtils 转换）
        putIfValid(json, "con", AdUtils.encryptAes(content));
        // 添加广告应用ID
        String appId = null;
        if (AdAppManager.getInstance().sdkConfig != null) {
            appId = AdAppManager.getInstance().sdkConfig.getAppId();
        }
        // A null or empty request id is left out.
        putIfValid(json, "ad_app_id", appId);
        // 添加请求ID
        putIfValid(json, "rid", requestId);
        // 添加时间戳
        json.addProperty("timestamp", System.currentTimeMillis());

        return json;
    }
}
