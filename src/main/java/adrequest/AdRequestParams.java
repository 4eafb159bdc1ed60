package adrequest;

/**
 * Request settings for a placement's current request, passed through to its bid listener.
 * key() names the ad they are meant for ("" for none); send() applies them.
 */
public interface AdRequestParams {
    String key();

    void send();
}
