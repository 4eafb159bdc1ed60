package app.ui.callbacks2;

public final class ScreenOnFlags {

    public static void turnScreenOn(final EdgeToEdgeNotificationSettingsActivity activity) {
        // Only ever passes true; nothing here clears the flag again.
        activity.setTurnScreenOn(true);
    }
}
