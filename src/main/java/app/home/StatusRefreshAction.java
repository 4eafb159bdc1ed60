/*
 * Refreshes MeViewModel after a login-state check. When $isLogin is true it launches DelAccountJob
 * in viewModelScope on the IO dispatcher, with AppScopes.handler for uncaught exceptions;
 * otherwise it posts false to the logout status.
 */
package app.home;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import app.util5.AppScopes;
import app.util5.NewsExceptionHandler;
import androidx.lifecycle.ViewModelKt;
import app.coroutine.CoroutineLauncher;
import gg.MeViewModel;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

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
        if (z) {
            CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(meViewModel);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            NewsExceptionHandler newsExceptionHandler = AppScopes.handler;
            // viewModelScope cancels the job if the view model is cleared before the job finishes.
            CoroutineLauncher.INSTANCE.launch(coroutineScope, dispatcher.plus(newsExceptionHandler), null, new DelAccountJob(meViewModel), 2);
        } else {
            // postValue lets this branch run off the main thread, and observers receive false
            // later on the main thread.
            meViewModel.getLogoutStatus().postValue(false);
        }
        return Unit.INSTANCE;
    }
}
