package adcache;

import java.lang.ref.SoftReference;
import java.util.concurrent.LinkedBlockingDeque;

import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

/**
 * Empties a placement's queue of waiting render listeners and tells each one still alive that an
 * ad is now ready. Listeners already collected are skipped.
 */
public final class DequeDrainTask implements Runnable {
    public final LinkedBlockingDeque queue;

    public DequeDrainTask(LinkedBlockingDeque queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        Object ref;
        while ((ref = queue.pollFirst()) != null) {
            OptAdRenderShowListener listener = (OptAdRenderShowListener) ((SoftReference) ref).get();
            if (listener != null) {
                listener.onAdDelayReady();
            }
        }
    }
}
