/*
 * Adapts two unrelated jobs to Kotlin's Function1 so one class can be handed to callback-taking
 * APIs, where the argument is either a changed LiveData value or a loaded Bitmap. For the bitmap
 * case the work runs inside runBlocking, so invoke does not return until the push coroutine
 * finishes, and it blocks whichever thread calls it. Field types depend on kind and are checked
 * only by the casts at invoke time.
 */
package com.telrenia.android.localnews.model.ext;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import com.telrenia.android.localnews.core.push.task.PushNotifyTask;
import com.telrenia.android.localnews.model.FcmPush;
import com.telrenia.android.localnews.model.PushConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.push2.PushPostBitmapContinuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * With kind 0, a change of the first source is forwarded to TripleMediatorLiveData. Any other kind builds a
 * push from the loaded bitmap.
 */
public final class PushBitmapFunction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PushBitmapFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        // Catching Throwable covers both branches, including ClassCastException from the casts and
        // anything runBlocking rethrows from the coroutine; all of it is passed on unchanged
        // through sneakyThrow.
        try {
            switch (kind) {
                case 0:
                    {
                        LiveData second = (LiveData) this.second;
                        LiveData third = (LiveData) this.third;
                        // first must be the TripleMediatorLiveData. second and third are passed along as
                        // its other sources.
                        TripleMediatorLiveData.onFirstSourceChanged((TripleMediatorLiveData) first, second, third, obj);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        Bitmap bitmap = (Bitmap) obj;
                        final PushPostBitmapContinuation action = new PushPostBitmapContinuation((PushNotifyTask) first, (FcmPush) this.second, bitmap,
                                (PushConfig) this.third);
                        // The lambda ignores the CoroutineScope and hands runBlocking's
                        // continuation to the action; its result is discarded and invoke returns
                        // Unit.
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> action.invoke(cont));
                        return Unit.INSTANCE;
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
