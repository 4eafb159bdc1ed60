// Stand-in for TradPlus ADX's native ad description (com.tp.adx.sdk.bean), which no registry serves: an ad with no assets.
package com.tp.adx.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class TPNativeInfo {
    private final List<Asset> assets = new ArrayList<>();

    public List<Asset> getAssets() {
        return assets;
    }

    public static class Asset {
        public int id;
        public Img img;

        public static class Img {
            public int w;
            public int h;
        }
    }
}
