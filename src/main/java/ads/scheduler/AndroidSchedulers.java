/*
 * Exposes one HandlerScheduler that runs work on the main looper, created through the MainHolder
 * class when the static block first reads it.
 */
package ads.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.internal.util.ExceptionHelper;

public final class AndroidSchedulers {

    public static final class MainHolder {
        /**
         * Handler tasks run on the thread of the Looper they are bound to, which here is the main
         * thread.
         */
        public static final HandlerScheduler mainScheduler =  new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    public static final HandlerScheduler mainThread;

    static {
        HandlerScheduler scheduler;
        // Any failure while reading the holder goes through ExceptionHelper.wrapOrThrow and is thrown, which fails class
        // initialisation.
        try {
            scheduler = MainHolder.mainScheduler;
            // A null scheduler becomes a NullPointerException, which the catch below rethrows
            // through ExceptionHelper.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        mainThread = scheduler;
    }
}
