package callbacks;

/**
 * The success side of a subscription: holds the listener that is told of the value.
 */
public final class SuccessCallback {
    public final Object listener;

    public SuccessCallback(Object listener) {
        this.listener = listener;
    }
}
