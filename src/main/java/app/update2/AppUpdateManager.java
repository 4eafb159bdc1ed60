/*
 * Declares the in-app update operations: fetching update info, starting an update flow from a host
 * activity with options and an int, completing a downloaded update, and registering or
 * unregistering listeners.
 */
package app.update2;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import app.util5.AutoLoginStateListener;

import android.app.Activity;

public interface AppUpdateManager {
    @NonNull
    Task<Void> completeUpdate();

    @NonNull
    Task<AppUpdateInfo> getAppUpdateInfo();

    void registerListener(@NonNull AutoLoginStateListener autoLoginStateListener);

    /**
     * Callers must handle IntentSender.SendIntentException when the flow cannot be started.
     */
    boolean startUpdateFlow(@NonNull AppUpdateInfo appUpdateInfo, @NonNull Activity hostActivity, @NonNull AppUpdateOptions appUpdateOptions, int i) throws IntentSender.SendIntentException;

    void unregisterListener(@NonNull AutoLoginStateListener autoLoginStateListener);
}
