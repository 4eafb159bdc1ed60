/*
 * Collects device, app, locale and network descriptors once in the constructor. Sources include
 * the app context held by AdsContextHolder, AdIdUtil, Build, LocaleHolder and AdUtils version
 * info. getParams turns these fields into a Gson JsonObject, built on first use and cached in
 * params. toString flattens that cached object into key=value text. SignedRequestBuilder sends the
 * JSON form and signs the text form, so the field values and key order affect both.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jalvator.ads.optUtils.AdIdUtil;

import ads2.NetworkTypeResolver;
import app.ads4.AdsContextHolder;
import app.update2.AppPermissionHelper;
import app.util4.CrimeHelper;
import app.locale.LocaleHolder;
import adsdk.AdAppManager;
import cache.NewsCache;

import java.util.Locale;
import java.util.Map;

public final class DeviceInfo2 {
    public final String sdkVersionCode;
    public final int apiLevel;
    public final int osType;
    public final int lmt;

    public String brand = "";
    public final String deviceId;
    public final String adId;
    public final String deviceModel;
    public final String networkType;
    public final String sdkVersion;
    public final String appVersion;
    public final String sysVersion;

    public final String language;
    public final String uuid;
    public JsonObject params;
    public final String appVersionCode;

    public DeviceInfo2() {
        Context context = AdsContextHolder.getInstance().getAppContext();
        // A fixed value, sent as "os".
        this.osType = 1;

        this.adId = AdIdUtil.getAdId();
        this.uuid = AdIdUtil.getUuIdForAdId();
        this.deviceId = AdIdUtil.getDeviceId();
        this.lmt = AdIdUtil.getLmt();

        String deviceModelTmp = Build.MODEL;
        // The brand is prefixed only when the model does not already contain it, ignoring case.
        // MODEL "X1" with BRAND "abc" becomes "abc X1", while MODEL "ABC X1" stays unchanged.
        if (!TextUtils.isEmpty(deviceModelTmp)) {
            String brand = Build.BRAND;
            deviceModelTmp = deviceModelTmp.toLowerCase().contains(brand.toLowerCase()) ?
                    deviceModelTmp : brand + " " + deviceModelTmp;
        }
        // An empty MODEL skips the prefix step, and a null one is turned into "" here.
        if (deviceModelTmp == null) deviceModelTmp = "";
        this.deviceModel = deviceModelTmp;

        Locale locale = LocaleHolder.getLocale();
        this.language = locale.getLanguage();

        // 网络类型序号 -> 上报用的名称
        String networkTypeString;
        // The resolver's index is mapped to a report label, and any index outside 0 to 8 becomes
        // "other".
        switch (NetworkTypeResolver.toIndex(AppPermissionHelper.getNetworkType(context))) {
            case 0:
                networkTypeString = "ethernet";
                break;
            case 1:
                networkTypeString = "WIFI";
                break;
            case 2:
                networkTypeString = "5G";
                break;
            case 3:
                networkTypeString = "4G";
                break;
            case 4:
                networkTypeString = "3G";
                break;
            case 5:
                networkTypeString = "2G";
                break;
            case 6:
                networkTypeString = "VPN";
                break;
            case 7:
                networkTypeString = "unknown";
                break;
            case 8:
                networkTypeString = "no";
                break;
            default:
                networkTypeString = "other";
        }
        this.networkType = networkTypeString;

        AdAppManager.getInstance().sdkConfig.getLanguage();
        String osVersionTmp = Build.VERSION.RELEASE;
        this.sysVersion = osVersionTmp;

        String sdkVersionCodeTmp = String.valueOf(103000203);
        this.sdkVersionCode = sdkVersionCodeTmp;

        String sdkVersionTmp = "3.0.2.3";
        this.sdkVersion = sdkVersionTmp;

        int widthPixels = NewsCache.getDisplayMetrics().widthPixels;
        int heightPixels = NewsCache.getDisplayMetrics().heightPixels;
        AdAppManager.getInstance().sdkConfig.getChannel();

        // A versionCode of 0 is treated as not yet loaded, so version info is loaded before it is
        // read on the next line.
        if (AdUtils.versionCode == 0) {
            AdUtils.loadVersionInfo(context);
        }

        this.appVersionCode = String.valueOf(AdUtils.versionCode);
        this.appVersion = CrimeHelper.getCachedAppId(context);

        this.apiLevel = Build.VERSION.SDK_INT;
        String buildTmp = Build.BRAND;
        // brand is stored lower-cased, while deviceModel keeps Build.BRAND's original case in its
        // prefix.
        this.brand = buildTmp.toLowerCase();
    }

    public JsonObject getParams() {
        // Built once and then reused, so changing the non-final brand after the first call does
        // not change the cached object. user_id is always sent empty.
        if (params == null) {
            JsonObject object = new JsonObject();
            object.addProperty("brand", brand);
            object.addProperty("app_version", appVersion);
            object.addProperty("appvcode", appVersionCode);
            object.addProperty("sdk_version", sdkVersion);
            object.addProperty("sdkvcode", sdkVersionCode);
            object.addProperty("os", osType);
            object.addProperty("sys_version", sysVersion);
            object.addProperty("sys_lang", language);
            object.addProperty("gaid", adId);
            object.addProperty("user_id", "");
            object.addProperty("lmt", lmt);
            object.addProperty("network_type", networkType);
            object.addProperty("uuid", uuid);
            object.addProperty("device_id", deviceId);
            object.addProperty("device_model", deviceModel);
            object.addProperty("api_level", apiLevel);
            params = object;
        }
        return params;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Entries come out in the order getParams inserted them, with no separator between pairs,
        // as in "brand=abcapp_version=…". A JSON null prints as "null". This text goes into the
        // request signature, so any change in format or order changes the digest.
        for (Map.Entry<String, JsonElement> entry : getParams().entrySet()) {
            if (entry != null) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                String strValue = null;
                if (value != null && !(value instanceof JsonNull)) {
                    strValue = value.getAsString();
                }
                builder.append(key).append("=").append(strValue);
            }
        }
        return builder.toString();
    }
}
