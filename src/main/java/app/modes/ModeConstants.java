package app.modes;

/**
 * The app's current mode, read when the mode defaults are initialised.
 */
public final class ModeConstants {
    public static int mode;

    private ModeConstants() {
    }
}
