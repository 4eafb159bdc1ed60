package com.jalvator.ads.optAdApi.renderview;

/**
 * A shown ad's view, released with destroy.
 */
public interface IRenderView {
    void destroy();

    /** Closes a full-screen ad early; false when this view can't. */
    default boolean forceClose() {
        return false;
    }
}
