package eventswitch;

/**
 * The kinds of test events the ad SDK can report; EVENT_A covers the eCPM checks of shown ads,
 * EVENT_C the UMP consent steps, EVENT_E the SC config report; EVENT_B and EVENT_G the ad load
 * and scene events of AdEventTracker.
 */
public enum EventType {
    EVENT_A,
    EVENT_B,
    EVENT_C,
    EVENT_E,
    EVENT_G
}
