/*
 * When CustomId delivers its ids, starts LoadUserCoroutine for the host view model on
 * AppScopes.defaultScope; the ids argument itself is not read.
 */
package app.splash;

import deviceid.CustomId;

import app.util5.AppScopes;
import app.coroutine.CoroutineLauncher;

public final class NoticeLaunchListener implements CustomId.Callback {
    public final SplashViewModel host;

    public NoticeLaunchListener(SplashViewModel host) {
        this.host = host;
    }

    @Override
    public final void onIdsReceived(CustomId.Ids ids) {
        CoroutineLauncher.INSTANCE.launch(AppScopes.defaultScope, null, null, new LoadUserCoroutine(host), 3);
    }

}
