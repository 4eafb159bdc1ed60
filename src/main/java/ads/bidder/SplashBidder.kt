package ads.bidder

import com.tradplus.ads.base.adapter.TPBaseAdapter

class SplashBidder(adapter: TPBaseAdapter, adUnitId: String) : CustomPriceBidder(adapter, adUnitId)
