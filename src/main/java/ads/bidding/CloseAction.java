package ads.bidding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.loader2.AdLoader2;

/**
 * Coroutine block taking a scope and a completion. create returns a fresh copy bound to the same
 * owner.
 */
public final class CloseAction extends vk.i implements Function2 {

    public final AdManager owner;

    public CloseAction(AdManager owner, tk.c_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final tk.c_2 create(Object value, tk.c_2 completion) {
        return new CloseAction(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CloseAction) this.create((xn.j0_2) scope, (tk.c_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Runs the owner's load task only when an ad context is set, and returns Unit either way.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        uk.a suspended = uk.a.COROUTINE_SUSPENDED;
        pk.j.b(result);
        AdLoader2 adContext = this.owner.adContext;
        if (adContext != null) {
            adContext.runLoadTask();
        }

        return Unit.INSTANCE;
    }
}
