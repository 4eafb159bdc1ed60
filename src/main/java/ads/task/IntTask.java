package ads.task;

import android.os.Handler;

/**
 * The host of delayed tasks: they are posted to its handler, and DelayedTaskDisposable removes
 * them from it.
 */
public class IntTask {
    public final Handler handler;

    public IntTask(Handler handler) {
        this.handler = handler;
    }
}
