package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all behaviour comes from ads.tradplus.TradPlusRewardAdapter.
 */
class TradPlusRewardAdapter : ads.tradplus.TradPlusRewardAdapter()
