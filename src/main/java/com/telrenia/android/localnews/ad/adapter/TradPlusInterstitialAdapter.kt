package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all behaviour comes from ads.tradplus.TradPlusInterstitialAdapter.
 */
class TradPlusInterstitialAdapter : ads.tradplus.TradPlusInterstitialAdapter()
