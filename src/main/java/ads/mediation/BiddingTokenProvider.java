/*
 * Defines the contract for getting bidding tokens and running an SDK's initialization.
 * AbstractInitializer implements it and makes initialize final.
 */
package ads.mediation;

import ads.helper.InitListener;

import ads.bidding.AuctionLossReason;

/**
 * 竞价令牌提供者
 */
public interface BiddingTokenProvider {

    String getBiddingToken();

    void initialize(InitListener callback);

    String buildPriceToken(String token, double price);

    String buildWinToken(String token, double price, AuctionLossReason reason);

    String buildLossToken(String token, double price);
}
