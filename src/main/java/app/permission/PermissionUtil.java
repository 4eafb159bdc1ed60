package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/** Helpers for the permission settings screens. */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** True when the two permission names are the same. */
    public static boolean isPermission(String permission, String name) {
        return TextUtils.equals(permission, name);
    }

    /** True when some activity can handle the intent. */
    public static boolean canResolveIntent(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** The app's own details screen in the system settings. */
    public static Intent getAppDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(getUsageAccessUri(context));
        return intent;
    }

    /** The package URI of the app. */
    public static Uri getUsageAccessUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }
}
