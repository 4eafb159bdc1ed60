/*
 * Reads the Wi-Fi interface's hardware address as colon-separated uppercase hex. getWifiMacAddress
 * picks the interface name from the wifi.interface system property and passes the matching
 * NetworkInterface to formatMacAddress; any failure yields null.
 */
package deviceid;

import android.os.SystemProperties;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class MacAddress {
    public static String getWifiMacAddress() {
        int index = 0;
        try {
            // A property value that does not start with "wlan" falls back to "wlan0".
            String str = SystemProperties.get("wifi.interface", "wlan0");
            String str2 = "wlan0";
            if (str.startsWith("wlan")) {
                str2 = str;
            }
            List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
            int length = list.size();
            while (index < length) {
                NetworkInterface networkInterface = list.get(index);
                // Returns the formatted address of the first interface that matches, or of one
                // whose name is null; returns null when none matches.
                if (networkInterface.getName() == null || networkInterface.getName().equalsIgnoreCase(str2)) {
                    return formatMacAddress(networkInterface);
                }
                index++;
            }
            return null;
        } catch (Throwable ee) {
            return null;
        }
    }

    public static String formatMacAddress(NetworkInterface networkInterface) throws SocketException {
        byte[] hardwareAddress = networkInterface.getHardwareAddress();
        if (hardwareAddress == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int length = hardwareAddress.length;
        int i = 0;
        // Each byte is printed as two hex digits and a colon, and Formatter treats a negative Byte
        // as unsigned, so -1 prints as FF. For example, bytes 02 00 00 00 00 01 give
        // "02:00:00:00:00:01" once the trailing colon is removed.
        for (int i2 = 0; i2 < length; i2++) {
            byte b = hardwareAddress[i2];
            i += b;
            sb.append(String.format(Locale.US, "%02X:", new Object[]{Byte.valueOf(b)}));
        }
        // The signed byte values are summed, and a sum of zero, as for an all-zero address, yields
        // null.
        if (i == 0) {
            return null;
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
