/*
 * Two-argument suspend lambda bound to an AdManager. When run, it calls runLoadTask on the owner's
 * adContext, or does nothing if adContext is null. It never suspends and always completes with
 * Unit. invoke builds a fresh instance through create, bound to the same owner, and runs it with
 * Unit.
 */
package ads.bidding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.loader2.AdLoader2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class CloseAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AdManager owner;

    public CloseAction(AdManager owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CloseAction(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CloseAction) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the load task is touched.
        ResultKt.throwOnFailure(result);
        AdLoader2 adContext = this.owner.adContext;
        if (adContext != null) {
            adContext.runLoadTask();
        }

        return Unit.INSTANCE;
    }
}
