package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all behaviour comes from BaseTradPlusInterstitialAdapter.
 */
class TradPlusInterstitialAdapter : ads.tradplus.BaseTradPlusInterstitialAdapter()
