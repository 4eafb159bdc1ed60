package adrequest;

/**
 * A config message for a placement's current request, passed through to its bid listener.
 * key() names the ad it is meant for ("" for none); send() delivers it.
 */
public interface AdMessage {
    String key();

    void send();
}
