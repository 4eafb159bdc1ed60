/*
 * Holds a CompositeDisposable for RxJava subscriptions and, once registered as a lifecycle
 * observer, disposes it at ON_DESTROY so pending requests end with their owner.
 */
package com.jalvator.ads.optLib.net;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

public class ResponseTransformer<T> implements LifecycleObserver {
    public final CompositeDisposable request = new CompositeDisposable();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (!this.request.isDisposed()) {
            this.request.dispose();
        }
    }

}
