package ads.mediation;

import ads.helper.AdInfo;

/**
 * adapter(聚合) 监听接口
 */
public interface AdEventListener {
    /**
     * Only onPrepared and onLoaded have defaults; implementers must supply every other method.
     */
    default void onPrepared() {}

    void onInitMessage(String initMessage);

    void onBidWon(String networkAdId, String networkCreativeId, double price, int network);

    void onBidResponse(int errorCode, String errorMessage, String networkAdId, boolean fromCache);

    void onBidFailure(int errorCode, String errorMessage, String networkAdId);

    void onError(int errorCode, String errorMessage);

    void onRequestError(int errorCode, String errorMsg, String extra);

    void onFailure(int type, String failMsg);

    void onCodeReceived(int code);

    void onPrice(double price, int network);

    void onLoadResult(int result, String msg, String networkAdInfo);

    void onLoadCode(int code);

    void onMessage(String message);

    void onPlayResult(int code, String message, String extra, boolean paid);

    void onStatus(int status);

    void onRevenue(double revenue);

    void onImpression(AdInfo adInfo);

    void onAdClicked();

    /**
     * AdEventForwarder calls this at the start of reportShowResult, not when loading finishes.
     * Does nothing unless overridden.
     */
    default void onLoaded() {}

    void onShowStart();

    /**
     * AdEventForwarder passes (network, showCode) here.
     */
    void onShowResult(int code, int result);

    void onAdClosed();

    void onValue(double value);
}
