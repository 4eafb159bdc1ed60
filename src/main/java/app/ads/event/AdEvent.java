/*
 * Abstract base for ad analytics events: it holds the fields every event shares, using -1 or "" to
 * mean "not set", and turns them into a Gson JsonObject. buildParams assembles the shared fields
 * and sends most of them through putIfValid, which drops unset numbers and empty strings.
 * fillFromConfig copies the ad type and placement name from an AdConfigResult and sets the rule,
 * A/B and local-config ids to 0. Subclasses supply getEventType and their own toJson, which builds
 * a separate object and does not call buildParams.
 */
package app.ads.event;

import android.text.TextUtils;
import ads.helper.AdValidator;
import adextra.AdConfigResult;
import adsdk.AdAppManager;

/**
 * 广告事件基类
 * 这是一个抽象类，用于定义广告事件的基本结构和功能
 * 所有具体的广告事件类型都应继承自此类
 */
public abstract class AdEvent {


    /** 事件类型，用于标识不同的广告事件 */
    public int eventType;

    /** 本地配置ID，默认为-1表示未配置 */
    public int localConfigId = -1;

    /** 事件开始时间，记录事件创建的时间戳 */
    public final long startTime = System.currentTimeMillis();

    /** 规则ID，默认为-1表示没有规则 */
    public long ruleId = -1;

    /** A/B测试ID，默认为-1表示非A/B测试 */
    public long abTestId = -1;

    /** 广告位广告类型，默认为-1表示未设置 */
    public int placementAdType = -1;

    /** 广告位名称，默认为空字符串 */
    public String placementName = "";

    /**
     * 构造参数JSONObject的抽象方法
     * 子类必须实现此方法来定义自己的事件参数
     * 
     * @return 包含事件参数的JSONObject
     */
    public abstract com.google.gson.JsonObject toJson();

    /**
     * 构建包含所有事件信息的参数对象
     * 包括事件类型、时间戳、规则ID等信息
     * 
     * @return 包含基础事件信息的JSONObject
     */
    public final com.google.gson.JsonObject buildParams() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();

        // 添加事件名称
        String eventValue = null;
        // Event type 0 skips the name lookup, so "event" is written with a null value, which Gson
        // stores as JSON null.
        int evt = this.eventType;
        if (evt != 0) {
            eventValue = AdValidator.eventName(evt);
        }
        json.addProperty("event", eventValue);

        // 添加事件时间戳
        json.addProperty("timestamp", startTime);

        // 添加广告应用ID
        String adAppId = null;
        // When sdkConfig is absent, "ad_app_id" is still written, as JSON null, rather than left
        // out.
        if (AdAppManager.getInstance().sdkConfig != null) {
            adAppId = AdAppManager.getInstance().sdkConfig.getAppId();
        }
        json.addProperty("ad_app_id", adAppId);

        // 添加规则ID
        putIfValid(json, "rule_id", ruleId);

        // 添加A/B测试ID
        putIfValid(json, "abt_id", abTestId);

        // 添加广告位广告类型
        putIfValid(json, "placement_ad_type", placementAdType);

        // 添加本地配置ID
        putIfValid(json, "local_config", localConfigId);

        // 解析广告位名称并获取ID
        int intId = -1;
        String name = this.placementName;

        // 如果广告位名称不为空，则取最后一个下划线之后的部分作为ID
        if (!TextUtils.isEmpty(name)) {
            // The numeric id is the text after the last underscore: "home_banner_12" gives "12",
            // so the id is 12. A name with no underscore is parsed whole, because lastIndexOf
            // returns -1 and -1 + 1 = 0. "banner_top" fails to parse, becomes -1 and is dropped by
            // putIfValid.
            String idStr = name.substring(name.lastIndexOf("_") + 1);
            try {
                intId = Integer.parseInt(idStr);
            } catch (Exception e) {
                intId = -1;
            }
        }
        // 添加广告位ID
        putIfValid(json, "placement_id", intId);

        // Holds only the shared fields; subclass payloads come from toJson.
        return json;
    }

    /**
     * 仅在值有效时写入参数
     * 对String类型使用TextUtils.isEmpty检查
     * 对Number类型检查是否大于等于0，否则认为是无效的
     * 
     * @param json 要添加参数的对象
     * @param key JSON字段名
     * @param value 要添加的值
     */
    public static void putIfValid(com.google.gson.JsonObject json, String key, Object value) {
        // A null value of any type writes no key at all.
        if (value != null) {
            if (value instanceof String) {
                if (!TextUtils.isEmpty((CharSequence) value)) {
                    json.addProperty(key, (String) value);
                }
            } else if (value instanceof Number) {
                Number num = (Number) value;
                // Only intValue() is tested, so the -1 sentinels are dropped while 0, the value
                // fillFromConfig assigns, is kept.
                if (num.intValue() >= 0) {
                    json.addProperty(key, num);
                }
            } else if (value instanceof Boolean) {
                // Booleans have no validity test and are always written.
                json.add(key, new com.google.gson.JsonPrimitive((Boolean) value));
            } else if (value instanceof Character) {
                if (!TextUtils.isEmpty(value.toString())) {
                    json.add(key, new com.google.gson.JsonPrimitive((Character) value));
                }
            } else if (value instanceof com.google.gson.JsonElement) {
                json.add(key, (com.google.gson.JsonElement) value);
            } else {
                // Any other type is written as its toString() text.
                json.addProperty(key, value.toString());
            }
        }
    }

    /**
     * 获取事件类型
     * 
     * @return 事件类型整数值
     */
    public abstract int getEventType();

    /**
     * 从广告配置结果中填充事件信息
     * 
     * @param result 广告配置结果
     */
    public final void fillFromConfig(AdConfigResult result) {
        // 检查结果是否为空
        if (result != null) {
            // 设置规则ID
            this.ruleId = 0;
            // 设置A/B测试ID
            this.abTestId = 0;
            // 设置广告位广告类型
            this.placementAdType = result.adType;
            // 设置本地配置ID
            this.localConfigId = 0;
            // 设置广告位名称
            this.placementName = result.placementName;
        }
    }
}
