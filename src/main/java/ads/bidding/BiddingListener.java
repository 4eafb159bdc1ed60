package ads.bidding;

import com.jalvator.ads.ad.data.OptAdInfoInner;

/**
 * Tells a bidding network how its bid ended, so it can report the win or the loss.
 */
public interface BiddingListener {
    void onBidWin(OptAdInfoInner winner);

    /** winner is the ad that beat loser, or null when none did (a timeout, a failed load). */
    void onBidLoss(OptAdInfoInner loser, OptAdInfoInner winner, AuctionLossReason reason);
}
