/*
 * Supplies a shared background Handler and a check for the top of the hour.
 */
package app.util3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Calendar;

public abstract class TimeUtils {

    public static final Handler backgroundHandler;

    static {
        new Handler(Looper.getMainLooper());
        // The thread starts once, when the class loads, and is not quit here, so its looper keeps
        // serving backgroundHandler.
        HandlerThread handlerThread = new HandlerThread("BackgroundHandlerThread");
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
    }

    public static boolean isTopOfHour() {
        Calendar instance = Calendar.getInstance();
        int minute = instance.get(Calendar.MINUTE);
        instance.get(Calendar.SECOND);
        // True for the whole first minute of each hour; for example, 14:00:59 gives true and
        // 14:01:00 gives false.
        return minute == 0;
    }
}
