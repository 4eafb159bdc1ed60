package ads.bidder

import com.tradplus.ads.base.adapter.TPBaseAdapter

class RewardBidder(adapter: TPBaseAdapter, adUnitId: String) : CustomPriceBidder(adapter, adUnitId)
