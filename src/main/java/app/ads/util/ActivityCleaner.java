/*
 * Holds static flags shared across the ad flow and finishes the activities that a tracker has
 * recorded. finish_ad_activity_g acts only when the ad manager is enabled and at least one of
 * pending, confirming or showing is set. It reads the tracker's created stack and visibility map
 * and skips activities from some ad network packages. When confirming is set it keeps only visible
 * activities, then reports a close to the overlay forwarder for each one it handles. reset clears
 * every flag and the overlay, and drops queued main-thread work.
 */
package app.ads.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;


import ads.activity.AdActivityTracker;
import ads.lifecycle.TrackerHolder;
import ads.mediation.AdEventForwarder;
import adsdk.AdAppManager;
import app.admanager.AdPlatformRegistry;

import java.util.HashMap;
import java.util.Stack;

public abstract class ActivityCleaner {
    /**
     * When true, activities whose class name contains the bigo package are also left open.
     */
    public static boolean bigoLoaded = false;
    /**
     * Receives reportClose before each activity is handled; when null, no close is reported.
     */
    public static AdEventForwarder overlay = null;
    public static boolean overlayShown = false;

    /**
     * Runs on the main looper; reset removes all of its callbacks and messages, so anything posted
     * here is dropped on reset.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * finish_ad_activity_g does nothing unless at least one of these three flags is true.
     */
    public static boolean pending = false;
    public static boolean confirming = false;
    public static boolean showing = false;

    // Finishes the tracked activities, top of the stack first
    public static void finish_ad_activity_g() {
        if (!AdAppManager.getInstance().isEnabled()) {
            return;
        }

        if (pending || confirming || showing) {
            // With confirming set, only activities mapped to TRUE in the visibility map are
            // collected.
            boolean onlyVisible = confirming;
            AdActivityTracker tracker = TrackerHolder.tracker;
            boolean skipBigo = bigoLoaded;
            // The tracker's own stack is read directly, not a copy of it.
            Stack<Activity> createdStack = tracker.createdStack;
            Stack<Activity> candidates = null;

            // Any Throwable thrown while collecting leaves candidates null, so the call then
            // finishes nothing.
            try {
                if (!createdStack.empty()) {
                    HashMap<Activity, Boolean> visibilityMap = tracker.visibilityMap;

                    // When only visible activities are wanted and the map is empty, nothing could
                    // match, so collection is skipped.
                    if (!visibilityMap.isEmpty() || !onlyVisible) {
                        Stack<Activity> collected = new Stack<>();

                        // Walks the stack bottom to top, so the collected stack keeps the
                        // tracker's creation order.
                        for (int i = 0; i < createdStack.size(); i++) {
                            Activity activity = createdStack.get(i);

                            if (activity != null) {
                                String name = activity.getClass().getName();

                                // Activities of these ad networks are left open
                                if (name.contains("com.google.android.gms.ads") || name.contains("com.facebook.ads")
                                        || skipBigo && name.contains("sg.bigo.ads.api")) {
                                    continue;
                                }
                            }

                            if (onlyVisible) {
                                if (visibilityMap.containsKey(activity) && Boolean.TRUE.equals(visibilityMap.get(activity))) {
                                    collected.add(activity);
                                }
                            } else {
                                collected.add(activity);
                            }
                        }

                        candidates = collected;
                    }
                }
            } catch (Throwable ignored) {
            }

            if (candidates != null && !candidates.empty()) {
                // Finishing works on this separate copy rather than on the collected stack.
                Stack<Activity> snapshot = new Stack<>();
                snapshot.addAll(candidates);

                for (int i = snapshot.size() - 1; i >= 0; i--) {
                    Activity activity = snapshot.get(i);

                    // AppLovin ad views are never finished here; a close is reported for them only
                    // when the registry returns a platform for id 20.
                    if (activity.getClass().getName().contains("com.applovin.adview")) {
                        if (AdPlatformRegistry.getInstance().getPlatform(20) != null) {
                            AdEventForwarder current = overlay;
                            if (current != null) {
                                current.reportClose();
                            }
                        }
                    } else {
                        AdEventForwarder current = overlay;
                        if (current != null) {
                            current.reportClose();
                        }

                        // Each finished activity triggers its own reportClose, so finishing three
                        // activities reports three closes.
                        activity.finish();
                    }
                }

                snapshot.clear();
            }
        }
    }

    /**
     * Leaves every flag and the overlay untouched when the ad manager is disabled.
     */
    public static void reset() {
        if (!AdAppManager.getInstance().isEnabled()) {
            return;
        }

        bigoLoaded = false;
        overlay = null;
        overlayShown = false;
        // A null token makes the handler remove every pending callback and message, not just one
        // kind.
        handler.removeCallbacksAndMessages(null);
        pending = false;
        confirming = false;
        showing = false;
    }
}
