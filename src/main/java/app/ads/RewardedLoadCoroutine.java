/*
 * Starts loading an AdMob rewarded ad for one ad unit on behalf of a RewardedAdController. As in
 * the other load coroutines, invoke makes a new instance through create and runs invokeSuspend
 * straight through. The request is built from the controller's ecpmString, and RewardedAd.load
 * receives a RewardedLoadCallback that takes the unit id first and the controller second. Results
 * reach the controller through that callback.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RewardedLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final RewardedAdController owner;
    public final Context context;

    public RewardedLoadCoroutine(String adUnitId, RewardedAdController owner, Context context, Continuation continuation) {
        super(2, continuation);
        this.adUnitId = adUnitId;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is dropped, because the body uses only the captured unit id,
        // controller and context.
        return new RewardedLoadCoroutine(this.adUnitId, this.owner, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RewardedLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RewardedAdController rewardedAdController = this.owner;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Errors thrown while building the request or starting the load become a -2006 error on
        // the controller, so the caller sees normal completion.
        try {
            AtomicBoolean atomicBoolean = AdUtils.initialized;
            // ecpmString is read when the coroutine runs, so the request reflects the controller's
            // value at that moment.
            AdRequest adRequest = AdUtils.createBasicAdRequest(rewardedAdController.ecpmString);
            Context context = this.context;
            String str = this.adUnitId;
            RewardedAd.load(context, str, adRequest, new RewardedLoadCallback(str, rewardedAdController));
        } catch (Throwable unused) {
            rewardedAdController.reportError(-2006, "load exception");
        }
        return Unit.INSTANCE;
    }
}
