/*
 * Builds the JSON body for an upload request. Each buildRequest call takes a fresh timestamp, a
 * 16-character nonce and a new DeviceInfo2. It MD5-hashes a fixed concatenation of these with the
 * app id and secret key, then returns JSON holding the data, the device properties and the hex
 * signature. The public fields keep the most recent call's values.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.ads4.AdsContextHolder;
import app.util4.CrimeHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignedRequestBuilder {
    public String nonce;
    public long timestamp;
    public final int appId;
    public DeviceInfo2 deviceInfo;
    public final String secret;
    public String sign;

    public SignedRequestBuilder() {
        AdsContextHolder.getInstance().getAppContext();
        appId = AdsContextHolder.getInstance().appId;
        secret = AdsContextHolder.getInstance().appKey;
    }

    public String buildRequest(JsonArray data) {
        timestamp = System.currentTimeMillis();
        nonce = CrimeHelper.randomAlphanumeric(16);
        deviceInfo = new DeviceInfo2();
        StringBuilder builder = new StringBuilder();
        // The pieces are joined with no separators, with the device text in braces and the secret
        // last. Their order and exact text decide the digest.
        builder.append("app_id=").append(appId);
        builder.append("nonce_str=").append(nonce);
        builder.append("property={");
        builder.append(deviceInfo.toString());
        builder.append('}');
        builder.append("sign_type=md5");
        builder.append("source=").append(1);
        builder.append("timestamp=").append(timestamp);
        builder.append(secret);

        // Uses the platform's default charset.
        byte[] bytes = builder.toString().getBytes();
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] digestBytes = digest.digest(bytes);
            // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, so the
            // byte 0x0A becomes "10a" and then "0a". The result is always 32 characters.
            for (byte b : digestBytes) sb.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the stack trace is printed and sign is left as "".
            e.printStackTrace();
        }
        sign = sb.toString();

        JsonObject object = new JsonObject();
        object.addProperty("app_id", String.valueOf(appId));
        object.addProperty("timestamp", String.valueOf(timestamp));
        object.addProperty("source", String.valueOf(1));
        object.addProperty("nonce_str", nonce);
        object.add("data", data);
        // Adds the same DeviceInfo2 that was signed, as its cached JSON form.
        object.add("property", deviceInfo.getParams());
        object.addProperty("sign_type", "md5");
        object.addProperty("sign", sign);

        String dataStr = object.toString();
        CrimeHelper.isDebugBuild();

        return dataStr;
    }
}
