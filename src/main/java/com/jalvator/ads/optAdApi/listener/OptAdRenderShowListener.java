package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;

/**
 * Hears a rendered (banner, native) ad's show, refresh and delayed readiness.
 */
public interface OptAdRenderShowListener extends OptAdShowListener {
    void onAdDelayReady();

    void onAdRefresh(OptAdInfo optAdInfo);
}
