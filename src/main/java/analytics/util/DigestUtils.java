package analytics.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The MD5 of a string as 32 lower-case hex digits; "" when it can't be computed.
 */
public final class DigestUtils {
    private DigestUtils() {
    }

    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
