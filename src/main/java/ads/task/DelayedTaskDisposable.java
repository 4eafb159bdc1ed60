/*
 * A coroutine DisposableHandle that cancels a delayed runnable by removing it from the host's
 * handler. Once the runnable has already run, dispose changes nothing.
 */
package ads.task;

import kotlinx.coroutines.DisposableHandle;

public final class DelayedTaskDisposable implements DisposableHandle {
    public final IntTask host;
    public final Runnable task;

    public DelayedTaskDisposable(IntTask host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void dispose() {
        host.handler.removeCallbacks(task);
    }
}
