// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: no network.
package com.tp.vast;

public class VastFractionalProgressTracker extends VastTracker {
    private final float trackingFraction;

    public VastFractionalProgressTracker(String content, float trackingFraction) {
        super(content);
        this.trackingFraction = trackingFraction;
    }

    public float getTrackingFraction() { return trackingFraction; }
}
