package ad.control;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;

/**
 * The app's listener for one ad placement. The ad side calls the first methods of each group
 * (onAdLoaded, onShowSuccess, setShowing, onDismiss, onClicked/reportClick, onAdReward,
 * onAdRevenue); their defaults pass the event on to the other names of the same event, so a
 * listener overrides whichever name it knows. Every method does nothing by default.
 */
public interface AdListener2 {

    // ---- load ----

    default void onAdLoading() {
    }

    default void onAdLoaded(OptAdInfo info) {
        onAdLoaded();
        onAdPreload(info);
    }

    default void onAdLoaded() {
    }

    default void onAdPreload(OptAdInfo info) {
    }

    default void onAdFailed() {
    }

    // ---- show ----

    default void onShowSuccess(OptAdInfo info) {
        onAdShow(info);
        onAdShow();
        onAdShown(info);
        onAdShown();
        onAdShowed(info);
        onAdShowed();
        onAdShowing(info);
        onAdDisplayed(info);
        onAdOpened(info);
        onShowAd(info);
        onAdImpression(info);
    }

    default void onAdShow(OptAdInfo info) {
    }

    default void onAdShow() {
    }

    default void onAdShown(OptAdInfo info) {
    }

    default void onAdShown() {
    }

    default void onAdShowed(OptAdInfo info) {
    }

    default void onAdShowed() {
    }

    default void onAdShowing(OptAdInfo info) {
    }

    default void onAdDisplayed(OptAdInfo info) {
    }

    default void onAdOpened(OptAdInfo info) {
    }

    default void onShowAd(OptAdInfo info) {
    }

    default void onAdImpression(OptAdInfo info) {
    }

    /** A mediation adapter's show success, passed on as onShowSuccess. */
    default void onAdShowSuccessInfo(OptAdInfo info) {
        onShowSuccess(info);
    }

    default void onAdShowStart() {
    }

    default void onAdReady() {
    }

    default void setMute(boolean mute) {
    }

    default void updateEcpm(double ecpm) {
    }

    default void onAdShowFailed() {
    }

    /** An in-feed ad's state: false when it could not show (the slot should collapse). */
    default void setShowing(boolean showing) {
        onAdShow(showing);
        onAdVisible(showing);
        onAdVisibilityChanged(showing);
        onVisibilityChanged(showing);
        onAdFinished(showing);
        onShowResult(showing);
        if (!showing) {
            onAdShowFailed();
        }
    }

    default void onAdShow(boolean show) {
    }

    default void onAdVisible(boolean show) {
    }

    default void onAdVisibilityChanged(boolean visible) {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    default void onShowResult(boolean result) {
    }

    default void onDelayReady() {
    }

    // ---- close ----

    /** A full-screen ad went away: shown is true after a close, false when it failed to show. */
    default void onDismiss(boolean shown) {
        onAdClosed(shown);
        onAdClosed();
        onAdClose();
        onAdDismissed();
        dismiss();
        onAdEnded();
        onClose(shown);
        onAdHidden(shown);
        onAdFinish(shown);
        onAdFinished(shown);
        onWatchFinished(shown);
        onRewardResult(shown);
        onAdResult(shown);
        onShowResult(shown);
        if (!shown) {
            onAdFailed();
            onAdShowFailed();
            onRewardVerified(false);
        }
    }

    default void onAdClosed(boolean closed) {
    }

    default void onAdClosed(OptAdInfo info) {
    }

    default void onAdClosed() {
    }

    default void onAdClose() {
    }

    default void onAdDismissed() {
    }

    default void dismiss() {
    }

    default void onAdEnded() {
    }

    default void onAdSkipped() {
    }

    default void onClose(boolean adShown) {
    }

    default void onAdHidden(boolean closed) {
    }

    default void onAdFinish(boolean showAd) {
    }

    default void onAdFinished(boolean success) {
    }

    default void onWatchFinished(boolean success) {
    }

    default void onAdResult(boolean ready) {
    }

    // ---- click ----

    default void onClicked(double ecpm, int platformId) {
        onAdClicked();
        onAdClick();
    }

    default void reportClick(double ecpm, int platformId) {
        onClicked(ecpm, platformId);
    }

    default void onAdClicked(OptAdInfo info) {
    }

    default void onAdClicked() {
    }

    default void onAdClick() {
    }

    // ---- reward and revenue ----

    default void onAdReward(OptAdInfo info, int amount) {
        onRewardGranted(info);
        onRewardVerified(true);
    }

    default void onRewardGranted(OptAdInfo info) {
    }

    default void onRewardVerified(boolean verified) {
    }

    default void onRewardResult(boolean success) {
    }

    default void onAdRevenue(double revenue, int precision) {
        onAdPaid(revenue, precision);
        onPaidEvent(revenue, precision);
        onAdPrice(revenue, precision);
        onAdPriceReceived(revenue, precision);
        onAdValue(revenue, precision);
        onPriceReported(revenue, precision);
        onRevenue(revenue, precision);
    }

    default void onAdPaid(double revenue, int precision) {
    }

    /** A mediation adapter's paid event, passed on as onAdRevenue. */
    default void onPaid(double revenue, int precision) {
        onAdRevenue(revenue, precision);
    }

    default void onPaidEvent(double revenue, int precision) {
    }

    default void onAdPrice(double price, int precision) {
    }

    default void onAdPriceReceived(double price, int precision) {
    }

    default void onAdValue(double value, int precision) {
    }

    default void onPriceReported(double price, int precision) {
    }

    default void onRevenue(double ecpm, int precision) {
    }
}
