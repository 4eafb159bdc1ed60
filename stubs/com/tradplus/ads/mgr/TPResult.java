// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.mgr;

import com.tradplus.ads.base.bean.MixAdInfo;

import java.util.ArrayList;
import java.util.List;

public class TPResult {
    /** Orders the candidates by ecpm, highest first. */
    public List<MixAdInfo> handleMix(List<MixAdInfo> infos) {
        List<MixAdInfo> sorted = new ArrayList<>();
        for (MixAdInfo info : infos) if (info != null) sorted.add(info);
        sorted.sort((a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        return sorted;
    }
}
