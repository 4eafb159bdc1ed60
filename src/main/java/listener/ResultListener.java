package listener;

/**
 * Told of a subscription's outcome: the value, or a failure.
 */
public interface ResultListener {
    void onSuccess(Object result);

    void onFailure();
}
