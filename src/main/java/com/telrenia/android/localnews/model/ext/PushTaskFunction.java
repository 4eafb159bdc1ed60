/*
 * Bridges a LiveData source change or a loaded Bitmap into Kotlin's Function1, switching on kind.
 * Compared with PushBitmapFunction, first and second swap roles in the bitmap branch: here first
 * is the FcmPush and second the PushNotifyTask. That branch blocks the calling thread in
 * runBlocking until the comment push block completes.
 */
package com.telrenia.android.localnews.model.ext;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import com.telrenia.android.localnews.core.push.task.PushNotifyTask;
import com.telrenia.android.localnews.core.push.task.ShowCommentPushContinuation;
import com.telrenia.android.localnews.model.FcmPush;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * With kind 0, a change of the second source is forwarded to TripleMediatorLiveData. Any other kind builds
 * a comment push from the bitmap and the String held in third.
 */
public final class PushTaskFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PushTaskFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0:
                    {
                        LiveData second = (LiveData) this.second;
                        LiveData third = (LiveData) this.third;
                        // Same shape as the first-source case in PushBitmapFunction, but routed to
                        // onSecondSourceChanged; first must be the TripleMediatorLiveData.
                        TripleMediatorLiveData.onSecondSourceChanged((TripleMediatorLiveData) first, second, third, obj);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        Bitmap bitmap = (Bitmap) obj;
                        // A new block is built on each call and passed to runBlocking directly as
                        // its coroutine body; the trailing null is its last constructor argument.
                        ShowCommentPushContinuation block = new ShowCommentPushContinuation((FcmPush) first, (PushNotifyTask) this.second,
                                (String) this.third, bitmap, null);
                        // The block's result becomes invoke's return value through the Unit cast;
                        // a null result passes the cast.
                        return (Unit) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
