package ads.loader;

/**
 * The answer to one bid request: the bid's price on success, or a failure; reset drops the
 * ad's readiness without an answer.
 */
public interface AdRequestParams {
    void onSuccess(double price);

    void onFailure();

    String getRequestId();

    void reset();
}
