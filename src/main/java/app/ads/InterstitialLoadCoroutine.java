/*
 * Starts loading an AdMob interstitial for one ad unit for an InterstitialAdController. create and
 * invoke produce a new instance carrying the same controller, unit id and context, and
 * invokeSuspend runs without suspending. It builds an AdRequest from the controller's rawEcpm and
 * starts InterstitialAd.load with an InterstitialLoadCallback for the same controller and unit.
 * The result is delivered to that callback later.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InterstitialLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InterstitialAdController owner;
    public final String adUnitId;
    public final Context context;

    public InterstitialLoadCoroutine(InterstitialAdController owner, String adUnitId, Context context, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InterstitialLoadCoroutine(this.owner, this.adUnitId, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InterstitialLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        InterstitialAdController interstitialAdController = this.owner;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, outside the try, so it is not turned into the
        // -2006 report below.
        ResultKt.throwOnFailure(result);
        try {
            AtomicBoolean atomicBoolean = AdUtils.initialized;
            // rawEcpm is read at run time, so a change made after the coroutine was created still
            // reaches the request.
            AdRequest adRequest = AdUtils.createBasicAdRequest(interstitialAdController.rawEcpm);
            Context context = this.context;
            String str = this.adUnitId;
            InterstitialAd.load(context, str, adRequest, new InterstitialLoadCallback(interstitialAdController, str));
        } catch (Throwable unused) {
            // Any throwable while building the request or calling load becomes a -2006 "load
            // exception" report on the controller instead of propagating.
            interstitialAdController.reportError(-2006, "load exception");
        }
        return Unit.INSTANCE;
    }
}
