package com.telrenia.android.localnews.ad.adapter

/**
 * Empty subclass: all behaviour comes from BaseTradPlusRewardAdapter.
 */
class TradPlusRewardAdapter : ads.tradplus.BaseTradPlusRewardAdapter()
