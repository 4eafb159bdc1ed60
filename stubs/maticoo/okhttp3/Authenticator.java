// Stand-in for the okhttp copy inside the Maticoo ad SDK (not served): only the members the app calls.
package maticoo.okhttp3;

public interface Authenticator {
    Request authenticate(Route route, Response response);

    /** The authenticator that gives up: no request to retry with. */
    static Request a(Route route, Response response) {
        return null;
    }
}
