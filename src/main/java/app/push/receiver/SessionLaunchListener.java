/*
 * Waits for device ids and then starts a background refresh: when CustomId delivers its ids, a
 * coroutine is launched on AppScopes.defaultScope that runs RefreshResidentNewsLambda with the
 * stored receiver and context.
 */
package app.push.receiver;

import android.content.Context;

import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.util5.AppScopes;
import deviceid.CustomId;

public final class SessionLaunchListener implements CustomId.Callback {
    public final ResidentRefreshReceiver sessionScope;
    public final Context context;

    public SessionLaunchListener(ResidentRefreshReceiver sessionScope, Context context) {
        this.sessionScope = sessionScope;
        this.context = context;
    }

    @Override
    public final void onIdsReceived(CustomId.Ids ids) {
        CoroutineScope workerScope = AppScopes.defaultScope;

        // Each call to onIdsReceived launches a separate coroutine, and each launch builds a fresh
        // RefreshResidentNewsLambda that is invoked with the coroutine's continuation.
        CoroutineLauncher.launchFunction(
                workerScope,
                null,
                null,
                (kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                        (scope, cont) -> new RefreshResidentNewsLambda(sessionScope, context).invoke(cont),
                3
        );
    }
}
