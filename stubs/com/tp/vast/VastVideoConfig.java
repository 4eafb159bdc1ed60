// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: no network.
package com.tp.vast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** A VAST video's trackers and media; the placeholder has none. */
public class VastVideoConfig {
    private final ArrayList<VastAbsoluteProgressTracker> absoluteTrackers = new ArrayList<>();
    private final ArrayList<VastFractionalProgressTracker> fractionalTrackers = new ArrayList<>();
    private final ArrayList<VastTracker> completeTrackers = new ArrayList<>();
    private final ArrayList<VastTracker> pauseTrackers = new ArrayList<>();
    private final ArrayList<VastTracker> resumeTrackers = new ArrayList<>();
    private final ArrayList<VastTracker> skipTrackers = new ArrayList<>();
    private final Set<VastCompanionAdConfig> companionAdConfigs = new HashSet<>();
    private String networkMediaFileUrl;
    private String diskMediaFileUrl;

    public ArrayList<VastAbsoluteProgressTracker> getAbsoluteTrackers() { return absoluteTrackers; }

    public ArrayList<VastFractionalProgressTracker> getFractionalTrackers() { return fractionalTrackers; }

    public ArrayList<VastTracker> getCompleteTrackers() { return completeTrackers; }

    public ArrayList<VastTracker> getPauseTrackers() { return pauseTrackers; }

    public ArrayList<VastTracker> getResumeTrackers() { return resumeTrackers; }

    public ArrayList<VastTracker> getSkipTrackers() { return skipTrackers; }

    public Set<VastCompanionAdConfig> getVastCompanionAdConfigs() { return companionAdConfigs; }

    public String getNetworkMediaFileUrl() { return networkMediaFileUrl; }

    public void setNetworkMediaFileUrl(String url) { networkMediaFileUrl = url; }

    public String getDiskMediaFileUrl() { return diskMediaFileUrl; }
}
