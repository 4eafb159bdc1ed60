package ads.helper;

/**
 * Told once how an ad platform's init ended.
 */
public interface InitListener {
    void onInitSuccess();

    void onInitFailed(String msg);
}
