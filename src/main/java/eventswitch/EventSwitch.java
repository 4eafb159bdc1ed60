package eventswitch;

import java.util.EnumSet;

/**
 * Which kinds of test events are reported. No kind is switched on in this build, so the
 * consent steps send no test events.
 */
public final class EventSwitch {
    private static final EnumSet<EventType> enabled = EnumSet.noneOf(EventType.class);

    /** Set once by AdEventTracker when it loads; no kind is switched on from it in this build. */
    public static Object provider;

    private EventSwitch() {
    }

    public static synchronized boolean isEnabled(EventType type) {
        return enabled.contains(type);
    }
}
