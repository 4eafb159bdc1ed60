package eventswitch;

/**
 * The kinds of test events the ad SDK can report; EVENT_C covers the UMP consent steps.
 */
public enum EventType {
    EVENT_C
}
