// Stand-in for the TradPlus Maticoo adapter's init manager (com.tradplus.ads.maticoo), which no registry serves: init succeeds at once.
package com.tradplus.ads.maticoo;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPInitMediation;

import java.util.HashMap;
import java.util.Map;

public class MaticooInitManager {
    private static final MaticooInitManager INSTANCE = new MaticooInitManager();
    private final Map<String, Object> parameters = new HashMap<>();
    private String initState;

    public static MaticooInitManager getInstance() { return INSTANCE; }

    public void setInitState(String state) { initState = state; }

    public void initSDK(Context context, Map<String, Object> userParams, Map<String, String> tpParams, TPInitMediation.InitCallback callback) {
        initState = "1";
        if (callback != null) callback.onSuccess();
    }

    public Map<String, Object> getParameters() { return parameters; }
}
