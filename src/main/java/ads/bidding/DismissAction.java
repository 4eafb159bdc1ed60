/*
 * Two-argument suspend lambda bound to an ad entry and a BiddingWaterfall. create makes a fresh
 * instance with the same bindings, and invoke runs it with Unit. The body rethrows a failed resume
 * value, reads the holder's adContext only when the entry is non-null, and completes with Unit
 * without suspending.
 */
package ads.bidding;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.loader2.AdLoader2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class DismissAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BiddingWaterfall holder;
    public final OptAdInfoInner adInfo;

    public DismissAction(OptAdInfoInner adInfo, BiddingWaterfall holder, Continuation completion) {
        super(2, completion);
        this.adInfo = adInfo;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets its own instance, and the same entry and holder are shared by
        // reference.
        return new DismissAction(this.adInfo, this.holder, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissAction) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        OptAdInfoInner adInfo = this.adInfo;
        if (adInfo != null) {
            AdLoader2 adContext = this.holder.adContext;
        }

        return Unit.INSTANCE;
    }
}
