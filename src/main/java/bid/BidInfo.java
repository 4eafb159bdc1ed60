package bid;

import ads.bidding.BiddingListener;

/**
 * A network's bid for an ad: its price and currency, the token that loads the ad, and the
 * listener that hears whether the bid won.
 */
public class BidInfo {
    public final double price;
    public final String currency;
    public final String bidToken;
    public final BiddingListener biddingListener;

    public BidInfo(double price, String currency, String bidToken, BiddingListener biddingListener) {
        this.price = price;
        this.currency = currency;
        this.bidToken = bidToken;
        this.biddingListener = biddingListener;
    }
}
