/*
 * Acts as a Kotlin one-argument callback whose branch is picked by kind: kind 0 passes the
 * received value to FourMediatorLiveData.onSourceChanged with three LiveData sources, and any
 * other kind hands the received Drawable to a DrawableLoader posted on a Handler. The four Object
 * fields hold different types per kind and are checked only by the casts in invoke, so a wrong
 * type fails there with ClassCastException.
 */
package com.telrenia.android.localnews.model.ext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.lifecycle.LiveData;

import app.share.DrawableLoader;
import app.share.ShareBeanNews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawableHandlerFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DrawableHandlerFunction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 is matched; every other kind value takes the drawable branch.
        switch (kind) {
            case 0:
                {
                    LiveData third = (LiveData) this.third;
                    LiveData fourth = (LiveData) this.fourth;
                    FourMediatorLiveData.onSourceChanged((FourMediatorLiveData) this.first, (LiveData) this.second, third, fourth, obj);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Drawable drawable = (Drawable) obj;
                    Function1 callback = (Function1) this.second;
                    Context context = (Context) this.third;
                    ShareBeanNews shareBeanNews = (ShareBeanNews) this.fourth;
                    // post only queues the loader, so invoke returns before it runs, even when
                    // called on the handler's own thread.
                    Handler handler;
                    // Deliver the loaded drawable on the handler's thread
                    (handler = (Handler) this.first).post(new DrawableLoader(drawable, callback, context, shareBeanNews, handler));
                    return Unit.INSTANCE;
                }
        }
    }
}
