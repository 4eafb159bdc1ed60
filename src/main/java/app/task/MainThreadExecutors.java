package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The main-thread executor of {@link Task2}: commands are posted to the main looper. */
public final class MainThreadExecutors {
    public static final MainThreadExecutors INSTANCE = new MainThreadExecutors();

    public final UiThreadExecutor uiThread = new UiThreadExecutor();

    private MainThreadExecutors() {
    }

    public static final class UiThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
