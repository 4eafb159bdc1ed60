package ads.task;

import xn.b1_2;
import xn.u2_2;

public final class DelayedTaskDisposable implements b1_2 {
    public final IntTask host;
    public final u2_2 task;

    public DelayedTaskDisposable(IntTask host, u2_2 task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void a() {
        // Removes only pending posts of task from the host's handler; a task already running is
        // not stopped.
        host.handler.removeCallbacks(task);
    }
}
