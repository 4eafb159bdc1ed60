package ads.bidder

import com.tradplus.ads.base.adapter.TPBaseAdapter

class NativeBidder(adapter: TPBaseAdapter, adUnitId: String) : CustomPriceBidder(adapter, adUnitId)
