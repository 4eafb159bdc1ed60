package ads.bidder

import com.tradplus.ads.base.adapter.TPBaseAdapter

class InterstitialBidder(adapter: TPBaseAdapter, adUnitId: String) : CustomPriceBidder(adapter, adUnitId)
