package ads.bidder

import com.tradplus.ads.base.adapter.TPBaseAdapter

class BannerBidder(adapter: TPBaseAdapter, adUnitId: String) : CustomPriceBidder(adapter, adUnitId)
