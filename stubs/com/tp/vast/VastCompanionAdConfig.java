// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: no network.
package com.tp.vast;

import java.util.ArrayList;
import java.util.List;

public class VastCompanionAdConfig {
    private final List<VastTracker> creativeViewTrackers = new ArrayList<>();
    private final List<VastTracker> clickTrackers = new ArrayList<>();

    public List<VastTracker> getCreativeViewTrackers() { return creativeViewTrackers; }

    public List<VastTracker> getClickTrackers() { return clickTrackers; }
}
