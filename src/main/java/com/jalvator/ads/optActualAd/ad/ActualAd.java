package com.jalvator.ads.optActualAd.ad;

import com.jalvator.ads.optAdApi.renderview.IRenderView;

/**
 * The view of a shown mix banner/native ad, handed back to the caller as its IRenderView.
 */
public interface ActualAd extends IRenderView {
}
