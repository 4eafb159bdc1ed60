package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all banner behaviour comes from ads.tradplus.TradPlusBannerAdapter.
 */
class TradPlusBannerAdapter : ads.tradplus.TradPlusBannerAdapter()
