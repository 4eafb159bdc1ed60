// Stand-in for the okhttp copy inside the Maticoo ad SDK (not served): only the members the app calls.
package maticoo.okhttp3;

public abstract class EventListener {
    public interface Factory {
        EventListener create(Call call);
    }

    /** The factory that hands every call the same listener. */
    public static EventListener a(EventListener listener, Call call) {
        return listener;
    }
}
