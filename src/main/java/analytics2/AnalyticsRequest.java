/*
 * Builds one signed analytics upload. The constructor gathers the app credentials from
 * AnalysisConfig, falling back to stored values, plus a corrected timestamp, a random nonce and a
 * DeviceInfo2 snapshot of the device. buildSignedBody then wraps a caller-supplied event array
 * with these values into a JSON string. Several values are cached in shared holders
 * (AnalysisConfig.instance, TaskRunner static fields, key-value storage), so later requests reuse
 * them instead of querying the system again. The signature is computed over DeviceInfo2.toString,
 * so that method and the property object must list the same fields.
 */
package analytics2;

import app.dao.ColorUtils;
import app.dao.HistoryTodayHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.text.TextUtils;

import app.analytics.EditorNewsNoticeSource;
import app.kvstore.KvStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrenia.analysis.AnalysisConfig;
import com.telrenia.analysis.DateSyncInterceptor;

import deviceid.CustomId;

import prefs.AnalyticsEvents;

import analytics.util.DigestUtils;
import analytics.util.TaskRunner;

import java.io.File;
import java.util.Locale;

public final class AnalyticsRequest {
    public final String appKey;
    public final String appId;
    public final DeviceInfo2 deviceInfo;
    public final String nonce;
    public final long timestamp;

    /**
     * Collects everything the request needs at construction time; versionCode is only recorded as
     * appVersion.
     */
    public AnalyticsRequest(Context context, int versionCode) {
        AnalysisConfig config = AnalysisConfig.instance;
        int storedId = config.appId;
        // Zero means not yet loaded: the value under "ana.id" is cached on the shared config, and
        // when nothing is stored appId becomes "0".
        if (storedId == 0) {
            storedId = KvStore.getMmkv().getInt("ana.id", 0);
            config.appId = storedId;
        }
        this.appId = String.valueOf(storedId);
        String key = config.appKey;
        // Only null triggers the stored lookup; an empty string from storage is cached too, so it
        // is not read again.
        if (key == null) {
            key = AnalyticsEvents.getString("ana.key", "");
            config.appKey = key;
        }
        this.appKey = key;
        // timestamp and nonce are fixed here so that the JSON body and the signature built later
        // in buildSignedBody use identical values.
        this.timestamp = DateSyncInterceptor.getCorrectedTime();
        this.nonce = EditorNewsNoticeSource.randomSixteenChars();
        DeviceInfo2 info = new DeviceInfo2();
        info.deviceModel = "";
        info.carrier = "";
        String deviceId = CustomId.getAppDudId(context);
        info.deviceId = deviceId;
        String guid = CustomId.getGadId(context);
        info.guid = guid;
        String userId = config.getUserId();
        info.userId = userId;

                info.appVersion = String.valueOf(versionCode);

                // The model name is computed once per process and kept in TaskRunner.deviceModel.
                // The brand is prefixed unless the model already contains it, ignoring case: BRAND
                // "abc" with MODEL "X1" gives "abc x1", while MODEL "ABC X1" stays "abc x1".
                if (TextUtils.isEmpty(TaskRunner.deviceModel)) {
                    String modelName = Build.MODEL;
                    if (!TextUtils.isEmpty(modelName)) {
                        String buildBrand = Build.BRAND;
                        if (!modelName.toLowerCase().contains(buildBrand.toLowerCase())) {
                            modelName = buildBrand + " " + modelName;
                        }
                    } else {
                        modelName = "";
                    }
                    TaskRunner.deviceModel = modelName.toLowerCase();
                }
                String lowerCase = TaskRunner.deviceModel;
                info.deviceModel = lowerCase;

                // The brand is cached lowercase in the same way; if Build.BRAND is null, the field
                // takes whatever TaskRunner.brand already held.
                if (TextUtils.isEmpty(TaskRunner.brand)) {
                    String brandName = Build.BRAND;
                    if (brandName != null) {
                        TaskRunner.brand = brandName.toLowerCase();
                    }
                }
                String lowerCase2 = TaskRunner.brand;
                info.brand = lowerCase2;

                // carrier is always null here; Gson writes it as JSON null, and
                // DeviceInfo2.toString renders it as the text null.
                info.carrier = null;

                Resources system = Resources.getSystem();
                Configuration configuration = system.getConfiguration();
                Locale locale = configuration.getLocales().get(0);
                LocaleList localeList = configuration.getLocales();
                // The first entry of the system locale list is taken as the primary locale.
                locale = localeList.size() > 0 ? localeList.get(0) : locale;

                String sysLang = "";
                if (locale != null) {
                    String language = locale.getLanguage();
                    Resources system2 = Resources.getSystem();
                    Configuration configuration2 = system2.getConfiguration();
                    Locale locale2 = configuration2.getLocales().get(0);
                    LocaleList localeList2 = configuration2.getLocales();
                    locale2 = localeList2.size() > 0 ? localeList2.get(0) : locale2;
                    String country = locale2.getCountry();
                    // The script marker printed by Locale.toString picks the region: a locale
                    // printing as "zh_TW_#Hant" or "zh_#Hant" gives "zh_TW", and a Hans one gives
                    // "zh_CN". Chinese without a script, and every other language, go through
                    // toLocaleCode with the country.
                    if ("zh".equals(language)) {
                        // Traditional and Simplified Chinese scripts map to fixed regions
                        if (locale.toString().endsWith("_#Hant")) {
                            sysLang = language + "_TW";
                        } else if (locale.toString().endsWith("_#Hans")) {
                            sysLang = language + "_CN";
                        } else {
                            sysLang = ColorUtils.Companion.toLocaleCode(language, country);
                        }
                    } else {
                        sysLang = ColorUtils.Companion.toLocaleCode(language, country);
                    }
                    // A null code from toLocaleCode is sent as empty; sysLang is also empty when
                    // no locale is found.
                    if (sysLang == null) {
                        sysLang = "";
                    }
                }
                info.sysLang = sysLang;

                String networkType = null;
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                        if (allNetworkInfo != null) {
                            // The loop does not stop at the first match, so when several networks
                            // are connected the last one in the array decides the type; with none
                            // connected, networkType stays null.
                            for (int index = 0; index < allNetworkInfo.length; index++) {
                                if (allNetworkInfo[index].getState() == NetworkInfo.State.CONNECTED) {
                                    networkType = allNetworkInfo[index].getTypeName();
                                }
                            }
                        }
                    }
                }
                info.networkType = networkType;

                AnalysisConfig languageConfig = AnalysisConfig.instance;
                // App language, like channel below, is loaded once from storage and then cached on
                // the shared config.
                if (languageConfig.language == null) {
                    languageConfig.language = AnalyticsEvents.getString("ana.language", "");
                }
                info.appLang = languageConfig.language;
                info.sysVersion = String.valueOf(Build.VERSION.SDK_INT);

                info.screenWidth = HistoryTodayHelper.Companion.getDisplayMetrics().widthPixels;
                info.screenHeight = HistoryTodayHelper.Companion.getDisplayMetrics().heightPixels;
                // Memory and storage sizes are read from the key-value store first. Read failures
                // are swallowed, so a storage problem leaves the value empty instead of failing
                // the request.
                String memory = "";
                try {
                    memory = KvStore.getMmkv().getString("ana.memory.s", "");
                } catch (Throwable ignored) {
                }
                if (TextUtils.isEmpty(memory)) {
                    try {
                        long totalMemory = TaskRunner.getTotalMemory();
                        // A total of 0 counts as unknown: nothing is written and memory stays
                        // empty, so the computation runs again on the next request.
                        if (totalMemory != 0) {
                            memory = AnalysisConfig.formatGigabytes(totalMemory);
                            AnalyticsEvents.putString("ana.memory.s", memory);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                info.memory = memory;
                String storage = "";
                try {
                    storage = KvStore.getMmkv().getString("ana.storage.s", "");
                } catch (Throwable ignored2) {
                }
                if (TextUtils.isEmpty(storage)) {
                    try {
                        String cachedBrand = TaskRunner.brand;
                        long totalStorage = -1;
                        try {
                            // Size of the external storage root is block count times block size;
                            // for example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes
                            // before formatGigabytes. It stays -1 when storage is not mounted or
                            // StatFs throws.
                            if (Environment.getExternalStorageState().equals("mounted")) {
                                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                                long blockSizeLong = statFs.getBlockSizeLong();
                                totalStorage = statFs.getBlockCountLong() * blockSizeLong;
                            }
                        } catch (Exception ee) {
                        }
                        // Only a positive size is formatted and written under "ana.storage.s",
                        // mirroring the memory case.
                        if (totalStorage > 0) {
                            storage = AnalysisConfig.formatGigabytes(totalStorage);
                            AnalyticsEvents.putString("ana.storage.s", storage);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                info.storage = storage;
        AnalysisConfig analysisConfig2 = AnalysisConfig.instance;
                if (analysisConfig2.channel == null) {
                    analysisConfig2.channel = AnalyticsEvents.getString("ana.channel", "");
                }
                info.channel = analysisConfig2.channel;
        this.deviceInfo = info;
    }

    /**
     * Places the given event array under "data", next to the request fields and the device
     * property object, then adds the signature and returns the serialized JSON.
     */
    public final String buildSignedBody(JsonArray jsonArray) {
        JsonObject json = new JsonObject();
        json.addProperty("app_id", this.appId);
        json.addProperty("timestamp", String.valueOf(this.timestamp));
        // source is sent as the string "1", while os inside property is the number 1; the
        // signature text uses the plain digit for both.
        json.addProperty("source", String.valueOf(1));
        json.addProperty("nonce_str", this.nonce);
        DeviceInfo2 info = this.deviceInfo;
        JsonObject property = new JsonObject();
        property.addProperty("os", 1);
        property.addProperty("device_id", info.deviceId);
        property.addProperty("guid", info.guid);
        property.addProperty("user_id", info.userId);
        property.addProperty("ip", "");
        property.addProperty("device_model", info.deviceModel);
        property.addProperty("brand", info.brand);
        property.addProperty("carrier", info.carrier);
        property.addProperty("sys_lang", info.sysLang);
        property.addProperty("network_type", info.networkType);
        property.addProperty("app_lang", info.appLang);
        property.addProperty("sys_version", info.sysVersion);
        property.addProperty("app_version", info.appVersion);
        property.addProperty("screen_width", info.screenWidth);
        property.addProperty("screen_height", info.screenHeight);
        property.addProperty("memory", info.memory);
        property.addProperty("storage", info.storage);
        property.addProperty("channel", info.channel);
        json.add("property", property);
        json.add("data", jsonArray);
        json.addProperty("sign_type", "md5");
        // The signed text joins key=value pairs in alphabetical key order with no separators. It
        // embeds DeviceInfo2.toString between braces as the property value and appends appKey at
        // the end. The result of DigestUtils.digest is sent as sign, so changing any field here or
        // in toString changes the signature.
        json.addProperty("sign", DigestUtils.digest("app_id=" + this.appId + "nonce_str=" + this.nonce + "property={" + this.deviceInfo.toString() + "}sign_type=md5" + "source=" + 1 + "timestamp=" + this.timestamp + this.appKey));
        return json.toString();
    }
}
