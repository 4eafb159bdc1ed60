package ads.lifecycle;

import ads.activity.AdActivityTracker;

public abstract class TrackerHolder {

    /**
     * One shared tracker, created once when this class initializes.
     */
    public static final AdActivityTracker tracker = new AdActivityTracker();

}
