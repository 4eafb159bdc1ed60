package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all behaviour comes from ads.tradplus.TradPlusNativeAdapter.
 */
class TradPlusNativeAdapter : ads.tradplus.TradPlusNativeAdapter()
