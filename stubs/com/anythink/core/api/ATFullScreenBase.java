// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

import java.util.Map;

/** What the placeholder ad units share: a placement, a source listener, a ready flag. */
public abstract class ATFullScreenBase {
    protected final String placementId;
    protected ATAdSourceStatusListener sourceListener;
    protected boolean ready;

    protected ATFullScreenBase(String placementId) { this.placementId = placementId; }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }

    public void setLocalExtra(Map<String, Object> extra) {}

    public boolean isAdReady() { return ready; }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready, ready ? new ATAdInfo(placementId) : null); }

    /** Marks the placeholder loaded on the main thread, reporting the source first. */
    protected void load(Runnable onLoaded) {
        ATStub.post(() -> {
            ATAdInfo info = new ATAdInfo(placementId);
            if (sourceListener != null) {
                sourceListener.onAdSourceAttempt(info);
                sourceListener.onAdSourceLoadFilled(info);
            }
            ready = true;
            onLoaded.run();
        });
    }
}
