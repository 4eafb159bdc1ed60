package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all behaviour comes from BaseTradPlusNativeAdapter.
 */
class TradPlusNativeAdapter : ads.tradplus.BaseTradPlusNativeAdapter()
