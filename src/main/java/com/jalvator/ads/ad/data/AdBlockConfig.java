package com.jalvator.ads.ad.data;

import java.util.List;

/**
 * Which shown ads count as blocked: mode 0 none, 1 by package-name regex, 2 by package list,
 * 3 by regex or list.
 */
public class AdBlockConfig {
    private int blockMode;
    private String blockBlockRegex;
    private List<String> blockPkgList;

    public int getBlockMode() {
        return blockMode;
    }

    public void setBlockMode(int blockMode) {
        this.blockMode = blockMode;
    }

    public String getBlockBlockRegex() {
        return blockBlockRegex;
    }

    public void setBlockBlockRegex(String blockBlockRegex) {
        this.blockBlockRegex = blockBlockRegex;
    }

    public List<String> getBlockPkgList() {
        return blockPkgList;
    }

    public void setBlockPkgList(List<String> blockPkgList) {
        this.blockPkgList = blockPkgList;
    }
}
