package adrequest;

/**
 * Request settings for a placement's current request, passed through to its bid listener.
 */
public final class AdRequestParams {
}
