// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: no network.
package com.tp.vast;

public class VastAbsoluteProgressTracker extends VastTracker {
    private final int trackingMilliseconds;

    public VastAbsoluteProgressTracker(String content, int trackingMilliseconds) {
        super(content);
        this.trackingMilliseconds = trackingMilliseconds;
    }

    public int getTrackingMilliseconds() { return trackingMilliseconds; }
}
