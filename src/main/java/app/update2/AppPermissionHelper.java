/*
 * Sorts the device's current connection into small integer codes, and handles special permissions
 * that are granted through system settings screens rather than runtime prompts. For those
 * permissions it checks whether each is granted and builds an Intent to the matching settings
 * screen, falling back to the app-details screen. As a PushTagged it reports whether the current
 * user has the program-news notice switched on. Its static manager field is created lazily by
 * AppUpdateManagerFactory under a lock on this class.
 */
package app.update2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;

import androidx.core.app.NotificationManagerCompat;

import com.telrenia.android.localnews.network.rsp.User;

import app.chat.UserCenter;

import app.push2.PushTagged;

import app.permission.PermissionUtil;
import app.permission.VersionUtil;

import location.LocationPermissionHandler;

import java.util.HashSet;

public class AppPermissionHelper implements PushTagged {
    /**
     * Written and read by AppUpdateManagerFactory inside synchronized (AppPermissionHelper.class);
     * other access should take the same lock.
     */
    public static LocationPermissionHandler manager;

    /**
     * Probes ethernet, then VPN, then the active network, and returns 1, 7, 9 (none or
     * unavailable), 2 (Wi-Fi), 6/5/4/3 by mobile subtype, or 8 for anything else. Each probe has
     * its own try, so a failure in one falls through to the next.
     */
    public static int getNetworkType(Context context) {
        // Network type 9 is ethernet
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo networkInfo;
            NetworkInfo.State state;
            // A CONNECTING state counts as connected, so a link still coming up already returns 1.
            if (connectivityManager != null && (networkInfo = connectivityManager.getNetworkInfo(9)) != null && (state = networkInfo.getState()) != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return 1;
            }
        } catch (Exception ignored) {
        }
        // Network type 17 is VPN
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo networkInfo;
            NetworkInfo.State state;
            if (connectivityManager != null && (networkInfo = connectivityManager.getNetworkInfo(17)) != null && (state = networkInfo.getState()) != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return 7;
            }
        } catch (Exception ignored) {
        }
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception ignored) {
        }
        // A null result, including one left by a failed lookup above, is treated like an
        // unavailable network.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return 9;
        }
        if (activeNetworkInfo.getType() == 1) {
            return 2;
        }
        // The subtypes are TelephonyManager network types: GPRS, EDGE and similar give 6, UMTS and
        // HSPA variants give 5, LTE and IWLAN give 4, NR gives 3.
        if (activeNetworkInfo.getType() == 0) {
            // Map the mobile subtype to a generation code
            switch (activeNetworkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return 6;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return 5;
                case 13:
                case 18:
                    return 4;
                case 20:
                    return 3;
                default:
                    String subtypeName = activeNetworkInfo.getSubtypeName();
                    // Unlisted subtypes are matched by name, ignoring case, so "wcdma" gives 5 and
                    // any other name gives 8.
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return 5;
                    }
                    return 8;
            }
        }
        // Connected types other than Wi-Fi and mobile, such as Bluetooth, end here.
        return 8;
    }

    @Override // app.push2.PushTagged
    public boolean isEnabled() {
        User currentUser = UserCenter.getCurrentUser();
        return currentUser != null && currentUser.getProgramNewsNotice() == 1;
    }

    /**
     * Each branch returns its specific settings intent only if some activity resolves it;
     * otherwise, and for any permission not listed, the app-details screen is returned.
     */
    public Intent getPermissionSettingsIntent(Activity activity, String permission) {
        if (PermissionUtil.isPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            return PermissionUtil.canResolveIntent(activity, intent) ? intent : PermissionUtil.getAppDetailsSettings(activity);
        }
        if (PermissionUtil.isPermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // From Android 10 the data URI points the usage-access screen at this package.
            if (VersionUtil.isAtLeastQ()) {
                intent.setData(PermissionUtil.getUsageAccessUri(activity));
            }
            return PermissionUtil.canResolveIntent(activity, intent) ? intent : PermissionUtil.getAppDetailsSettings(activity);
        }
        if (PermissionUtil.isPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            return PermissionUtil.canResolveIntent(activity, intent) ? intent : PermissionUtil.getAppDetailsSettings(activity);
        }
        if (PermissionUtil.isPermission(permission, "android.permission.BIND_VPN_SERVICE")) {
            Intent prepare = VpnService.prepare(activity);
            // A null from prepare means VPN consent is already given, so there is no consent
            // screen and app details are shown instead.
            return (prepare == null || !PermissionUtil.canResolveIntent(activity, prepare)) ? PermissionUtil.getAppDetailsSettings(activity) : prepare;
        }
        // Below Android 13 notifications are not a runtime permission, so they are sent to the
        // notification settings; from 13 the request falls through to app details.
        if (!VersionUtil.isAtLeastTiramisu() && PermissionUtil.isPermission(permission, "android.permission.POST_NOTIFICATIONS")) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            return PermissionUtil.canResolveIntent(activity, intent) ? intent : PermissionUtil.getAppDetailsSettings(activity);
        }
        return PermissionUtil.getAppDetailsSettings(activity);
    }

    public boolean isPermissionGranted(Context context, String permission) {
        if (PermissionUtil.isPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (PermissionUtil.isPermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            int mode = VersionUtil.isAtLeastQ() ? appOpsManager.unsafeCheckOpNoThrow("android:get_usage_stats", context.getApplicationInfo().uid, context.getPackageName()) : appOpsManager.checkOpNoThrow("android:get_usage_stats", context.getApplicationInfo().uid, context.getPackageName());
            // Only mode 0 (MODE_ALLOWED) counts as granted; default or ignored modes return false.
            return mode == 0;
        } else if (PermissionUtil.isPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        } else {
            if (PermissionUtil.isPermission(permission, "android.permission.BIND_VPN_SERVICE")) {
                return VpnService.prepare(context) == null;
            } else if (VersionUtil.isAtLeastTiramisu() || !PermissionUtil.isPermission(permission, "android.permission.POST_NOTIFICATIONS")) {
                return true;
            } else {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        }
    }

    @Override // app.push2.PushTagged
    public String tag() {
        return "program news";
    }
}
