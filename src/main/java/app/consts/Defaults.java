package app.consts;

import app.modes.ModeConstants;

/**
 * Holds the default mode, fixed at 0 when the class is initialised.
 */
public final class Defaults {
    public static final int defaultMode;

    static {
        defaultMode = 0;
        // Reading the field makes sure ModeConstants is initialised together with this class.
        int ignored = ModeConstants.mode;
    }
}
