package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all banner behaviour comes from BaseTradPlusBannerAdapter.
 */
class TradPlusBannerAdapter : ads.tradplus.BaseTradPlusBannerAdapter()
