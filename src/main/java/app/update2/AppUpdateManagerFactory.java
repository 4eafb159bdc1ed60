/*
 * Returns a Play Core update manager taken from one process-wide LocationPermissionHandler. That
 * handler is created on first call under a lock on AppPermissionHelper.class and stored in
 * AppPermissionHelper.manager. Later calls reuse it.
 */
package app.update2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.inject.Provider;

import app.context.AppContextHolder;

import location.LocationPermissionHandler;

public final class AppUpdateManagerFactory {
    @NonNull
    public static com.google.android.play.core.appupdate.AppUpdateManager getAppUpdateManager(@NonNull Activity activity) {
        Context context = activity;
        LocationPermissionHandler locationPermissionHandler;
        synchronized (AppPermissionHelper.class) {
            if (AppPermissionHelper.manager == null) {
                // The application context is preferred so the shared holder does not keep the
                // first activity alive; the activity is used only when it is null.
                Context applicationContext = activity.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                AppContextHolder instance = new AppContextHolder();
                instance.context = context;
                AppPermissionHelper.manager = new LocationPermissionHandler(instance);
            }
            locationPermissionHandler = AppPermissionHelper.manager;
        }
        // The cast and get run outside the lock on every call, using the handler's activity field
        // as a Provider.
        return (com.google.android.play.core.appupdate.AppUpdateManager) ((Provider<?>) locationPermissionHandler.activity).get();
    }
}
