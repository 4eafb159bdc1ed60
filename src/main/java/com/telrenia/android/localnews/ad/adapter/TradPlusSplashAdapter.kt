package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all behaviour comes from BaseTradPlusSplashAdapter.
 */
class TradPlusSplashAdapter : ads.tradplus.BaseTradPlusSplashAdapter()
