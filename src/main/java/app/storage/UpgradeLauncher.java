/*
 * Hands control to another installed package that the MMKV store records as the upgrade target,
 * with a persisted stopped flag linking the two steps. At application start, launchUpgradedApp
 * sets the flag and kills the process when the target's launch intent resolves. On a later start
 * with the flag set, relaunchFromSplash opens the target package or its stored launch class, then
 * finishes the splash screen and kills the process. isAppStopped treats any read failure as false.
 */
package app.storage;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.k_2;

import com.telrenia.android.localnews.ui.splash.SplashActivity;

public final class UpgradeLauncher {

    /**
     * Public because MmkvCache.setAppStopped writes the flag under this key.
     */
    public static final String PREFS_KEY_APP_STOPPED = "um_app_stop";

    private static final String PREFS_KEY_LAUNCH_CLASS = "um_launch_cls";

    private static final String PREFS_KEY_FORCE_UPGRADED = "um_f_upgrade";

    public static k_2 pendingUpgrade;

    // If another installed package is recorded as the upgrade target, marks this app as stopped and exits.
    public static boolean launchUpgradedApp(Application application) {
        boolean appStopped = isAppStopped();
        if (!appStopped) {
            String newPkgName = MmkvCache.getString(PREFS_KEY_FORCE_UPGRADED);
            if (!TextUtils.isEmpty(newPkgName) && !newPkgName.equals(application.getPackageName())) {
                try {
                    // A non-null launch intent confirms the target is installed and launchable
                    // before this app stops itself.
                    if (null != application.getPackageManager().getLaunchIntentForPackage(newPkgName)) {
                        MmkvCache.setAppStopped(true);
                        if (null != pendingUpgrade) {
                            Process.killProcess(Process.myPid());
                        }
                        Process.killProcess(Process.myPid());
                        appStopped = true;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // An app already stopped on an earlier run returns true here without rechecking the
        // target.
        return appStopped;
    }

    public static boolean isAppStopped() {
        boolean stopped = false;
        if (!TextUtils.isEmpty(PREFS_KEY_APP_STOPPED)) {
            try {
                stopped = MmkvCache.getStore().decodeBool(PREFS_KEY_APP_STOPPED, false);
            } catch (Throwable ignore) {
            }
        }
        return stopped;
    }

    // Starts the recorded package (or its stored launch class) instead of this app, then exits.
    public static boolean relaunchFromSplash(SplashActivity splashActivity) {
        boolean stopped = isAppStopped();
        if (stopped) {
            try {
                String appPkgName = MmkvCache.getString(PREFS_KEY_FORCE_UPGRADED);
                String launchCls = MmkvCache.getString(PREFS_KEY_LAUNCH_CLASS);
                Intent launchIntent;
                if (TextUtils.isEmpty(launchCls)) {
                    launchIntent = splashActivity.getPackageManager().getLaunchIntentForPackage(appPkgName);
                    // Without a launch intent the target cannot start, so the flag is cleared and
                    // this app carries on normally.
                    if (null == launchIntent) {
                        MmkvCache.setAppStopped(false);
                        return false;
                    }
                } else {
                    launchIntent = new Intent(Intent.ACTION_MAIN);
                    launchIntent.setComponent(new ComponentName(appPkgName, launchCls));
                }
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                splashActivity.startActivity(launchIntent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Runs even when starting the target failed, so a set flag always ends this process.
            splashActivity.finish();
            Process.killProcess(Process.myPid());
        }
        return stopped;
    }
}
