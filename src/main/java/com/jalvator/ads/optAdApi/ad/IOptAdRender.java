package com.jalvator.ads.optAdApi.ad;

/**
 * An ad placement whose ads render into the app's own view (banner, native, video).
 */
public interface IOptAdRender extends IOptAd {
}
