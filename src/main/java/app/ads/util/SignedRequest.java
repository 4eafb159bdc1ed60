/*
 * Builds a JSON description of the app and device, then signs it. The constructor fills body,
 * timestamp, nonce and sign in that order. An exception partway leaves the later fields at null or
 * 0. The sign is DigestUtils' digest, upper-cased, of the sorted parameters joined with the
 * signing key.
 */
package app.ads.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalvator.ads.optUtils.AdIdUtil;

import analytics.util.DigestUtils;
import app.core.AdUtils;
import cache.NewsCache;
import app.locale.LocaleHolder;
import app.util4.CrimeHelper;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public final class SignedRequest {

    /**
     * body is the JSON text, sign the upper-cased digest, timestamp is in epoch milliseconds, and
     * nonce is 10 random alphanumerics.
     */
    public String body;
    public String sign;
    public long timestamp;
    public String nonce;

    public SignedRequest(Context context, String signKey, String appId) {
        super();

        // Declared before the try so it stays empty if URL-encoding the model fails.
        String model = "";
        try {
            JSONObject json = new JSONObject();
            json.put("v", 2);
            json.put("app_id", appId);
            json.put("os", 1);
            String brand = "";
            try {
                // The one-argument URLEncoder.encode uses the platform default charset; on failure
                // brand stays empty.
                brand = URLEncoder.encode(Build.BRAND.toLowerCase(Locale.ENGLISH));
            } catch (Exception e) {
            }

            json.put("brand", brand);
            json.put("api_level", Build.VERSION.SDK_INT);
            try {
                model = URLEncoder.encode(Build.MODEL, "UTF-8");
            } catch (Exception e) {
            }

            json.put("model", model);
            json.put("lang", LocaleHolder.getLocale().getLanguage());
            json.put("sdkvcode", 103000203);
            json.put("sdkv", "3.0.2.3");

            // Version info is loaded only while versionCode is still 0.
            if (AdUtils.versionCode == 0) {
                AdUtils.loadVersionInfo(context);
            }
            json.put("appvcode", AdUtils.versionCode);

            json.put("appv", CrimeHelper.getCachedAppId(context));
            // JSONObject.put replaces the earlier integer api_level, so body carries it as a
            // string.
            json.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
            json.put("osv", Build.VERSION.RELEASE);
            json.put("bundle", context.getPackageName());
            json.put("screen_width", NewsCache.getDisplayMetrics().widthPixels);
            json.put("screen_height", NewsCache.getDisplayMetrics().heightPixels);

            // The operator is cached on LocaleHolder and read from TelephonyManager only while it
            // is empty.
            if (TextUtils.isEmpty(LocaleHolder.networkOperator)) {
                LocaleHolder.networkOperator = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator();
            }
            json.put("mccmnc", LocaleHolder.networkOperator);
            json.put("gaid", AdIdUtil.getAdId());
            json.put("uuid", AdIdUtil.getUuIdForAdId());
            json.put("device_id", AdIdUtil.getDeviceId());
            body = json.toString();
            timestamp = System.currentTimeMillis();
            nonce = CrimeHelper.randomAlphanumeric(10);
            // The TreeMap orders keys alphabetically, giving base, nonce, timestamp.
            Map params = new TreeMap();

            params.put("base", body);
            params.put("nonce", nonce);
            params.put("timestamp", timestamp);

            // Sorted parameters joined as name=value&, followed by the signing key
            Iterator iterator = params.entrySet().iterator();
            StringBuilder builder = new StringBuilder();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String name = (String) entry.getKey();
                Object value = entry.getValue();

                // Entries named content are left out of the signed string; none of the three keys
                // here has that name.
                if (!TextUtils.isEmpty(name) && (name.equals("content"))) {
                    continue;
                }

                builder.append(name);
                builder.append("=");
                builder.append(value);
                builder.append("&");
            }

            builder.append("key");
            builder.append("=");
            builder.append(signKey);
            // For example, body {"v":2}, nonce abc and timestamp 5 give
            // "base={"v":2}&nonce=abc&timestamp=5&key=" followed by the key.
            String payload = builder.toString();
            sign = DigestUtils.digest(payload).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
