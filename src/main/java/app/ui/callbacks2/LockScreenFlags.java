package app.ui.callbacks2;

public final class LockScreenFlags {

    public static void showWhenLocked(final EdgeToEdgeNotificationSettingsActivity activity) {
        // Only ever passes true; nothing here clears the flag again.
        activity.setShowWhenLocked(true);
    }
}
