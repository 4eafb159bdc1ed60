package com.jalvator.ads.optLib.net;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import task.RequestTask;

/**
 * Lifecycle observer that cancels its request when the owner is destroyed, unless the request is
 * already released.
 */
public class ResponseTransformer<T> implements LifecycleObserver {
    public final RequestTask request = new RequestTask();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (!this.request.released) {
            this.request.cancel();
        }
    }

}
