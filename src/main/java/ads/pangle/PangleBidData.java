package ads.pangle;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.bean.BidS2SBidResponse;

import ads.bidding.AuctionLossReason;
import ads.bidding.BiddingListener;

/**
 * Keeps a server bid with the ad it was made for. The server ran the auction, so a win or a loss
 * needs no further notice here.
 */
public class PangleBidData implements BiddingListener {

    public final BidS2SBidResponse bid;

    public PangleBidData(BidS2SBidResponse bid) {
        this.bid = bid;
    }

    @Override
    public void onBidWin(OptAdInfoInner winner) {
    }

    @Override
    public void onBidLoss(OptAdInfoInner loser, OptAdInfoInner winner, AuctionLossReason reason) {
    }
}
