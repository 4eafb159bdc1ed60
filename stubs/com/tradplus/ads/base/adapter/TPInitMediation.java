// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.adapter;

public class TPInitMediation {
    public interface InitCallback {
        void onSuccess();

        void onFailed(String code, String msg);
    }
}
