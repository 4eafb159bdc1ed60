package adrequest;

/**
 * A config message for a placement's current request, passed through to its bid listener.
 */
public final class AdMessage {
}
