// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: no network.
package com.tp.vast;

public class VastTracker {
    private final String content;

    public VastTracker(String content) { this.content = content; }

    public String getContent() { return content; }
}
