package ads.bidding;

/**
 * Why a bid lost the auction; each network maps it to its own loss code.
 */
public enum AuctionLossReason {
    LOST_TO_HIGHER_BIDDER,
    BID_BELOW_FLOOR,
    TIMEOUT,
    AD_LOAD_FAIL,
    BID_WIN_NOT_SHOW,
    ADVERTISER_BLOCKED,
    CATEGORY_COMPETITION
}
