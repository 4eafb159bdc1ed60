package app.home;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import app.util5.AppScopes;
import app.util5.NewsExceptionHandler;

public final class StatusRefreshAction implements Function0 {
    public final boolean $isLogin;
    public final MeViewModel $this_refreshLoginState;

    public StatusRefreshAction(boolean z, MeViewModel meViewModel) {
        this.$isLogin = z;
        this.$this_refreshLoginState = meViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.$isLogin;
        MeViewModel meViewModel = this.$this_refreshLoginState;
        // When logged in, DelAccountJob runs in the view model scope, with a context built from
        // the background dispatcher and the shared exception handler. Otherwise the logged-out
        // state is posted.
        if (z) {
            xn.j0_2 coroutineScope = androidx.lifecycle.v0_2.a(meViewModel);
            fo.b_2 dispatcher = xn.z0_2.b;
            NewsExceptionHandler newsExceptionHandler = AppScopes.handler;
            xn.i.c(coroutineScope, CoroutineContext.Element.a.d(dispatcher, newsExceptionHandler), null, new DelAccountJob(meViewModel, null), 2);
        } else {
            meViewModel.postLoginState(false);
        }
        return Unit.INSTANCE;
    }
}
