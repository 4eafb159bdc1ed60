/*
 * Starts a location request: checks permission, stops any locator already running, picks a Play
 * Services or LocationManager locator, registers it in a shared list and starts it with adapters
 * for results and progress. The locator field holds the one active locator, and since
 * requestLocation stops the old one first, a requester runs at most one at a time. A shared
 * resultDelivered flag is passed to both adapters.
 */
package location2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ads.adapter.MintegralRewardListener;
import app.ui.callbacks.ChatInsetsListener;
import app.util.LocationPermission;
import app.util.LocationPermissionChecker;
import progress.ProgressEvent;
import progress.ProgressListener;
import locationresult.LocationResultListener;
import location2.locator.Locator;
import location2.locator.LocationManagerLocator;
import location2.locator.PlayServicesLocator;

import com.baseflow.geolocator.errors.PermissionUndefinedException;
import com.google.android.exoplayer2.analytics.FirstLocationListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationRequester {

    public Locator locator;
    /**
     * Its target is treated as a CopyOnWriteArrayList of active locators; requestLocation adds to
     * it and stopLocator removes from it.
     */
    public final MintegralRewardListener listeners = new MintegralRewardListener();

    public final void requestLocation(
            Activity activity,
            boolean forceLocationManager,
            @NonNull LocationResultListener locationCallback,
            @NonNull ProgressListener progressListener) {

        ProgressEvent noError = ProgressEvent.None;
        ProgressEvent permissionError;
        try {
            final LocationPermission permissionStatus =
                    LocationPermissionChecker.checkPermission(activity.getApplicationContext());

            // Only whileInUse or always counts as granted; any other status becomes
            // permissionDenied.
            if (permissionStatus != LocationPermission.whileInUse
                    && permissionStatus != LocationPermission.always) {
                permissionError = ProgressEvent.permissionDenied;
            } else {
                permissionError = noError;
            }
        } catch (PermissionUndefinedException exception) {
            // Missing permission declarations are reported as their own error rather than thrown.
            permissionError = ProgressEvent.permissionDefinitionsNotFound;
        }

        // Errors go to progressListener and return before stopLocator, so a locator already
        // running keeps running.
        if (permissionError != noError) {
            progressListener.onError(permissionError);
            return;
        }

        stopLocator();

        // A one-element array gives both adapters one shared, mutable flag.
        final boolean[] resultDelivered = {false};

        Context appContext = activity.getApplicationContext();

        // Play services are only used when not forced to the plain location manager
        Locator chosenLocator;
        if (forceLocationManager) {
            chosenLocator = new LocationManagerLocator(appContext);
        } else if (MintegralRewardListener.Companion.isPlayServicesAvailable(appContext)) {
            chosenLocator = new PlayServicesLocator(appContext);
        } else {
            chosenLocator = new LocationManagerLocator(appContext);
        }

        locator = chosenLocator;

        FirstLocationListener locationAdapter = new FirstLocationListener(this, resultDelivered, locationCallback);
        ChatInsetsListener insetsListener = new ChatInsetsListener(this, resultDelivered, progressListener);

        ((CopyOnWriteArrayList) listeners.getTarget()).add(chosenLocator);

        // The locator is in the field and the list before start, so a stopLocator call made during
        // start finds it.
        chosenLocator.start(activity, locationAdapter, insetsListener);
    }

    public final void stopLocator() {
        Locator currentLocator = locator;
        // Null when nothing runs, making a repeat call a no-op.
        if (currentLocator != null) {
            ((CopyOnWriteArrayList) listeners.getTarget()).remove(currentLocator);
            currentLocator.stop();
            locator = null;
        }
    }
}
