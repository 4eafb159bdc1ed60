package errors;

import android.util.Log;

/**
 * Where a subscription's failure is reported before its listener hears of it.
 */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handle(Throwable e) {
        Log.w("ErrorHandler", "request failed", e);
    }
}
