package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all behaviour comes from ads.tradplus.TradPlusSplashAdapter.
 */
class TradPlusSplashAdapter : ads.tradplus.TradPlusSplashAdapter()
