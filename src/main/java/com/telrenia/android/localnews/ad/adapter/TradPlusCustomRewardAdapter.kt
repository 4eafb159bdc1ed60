/*
 * Empty subclass; all behaviour comes from ads.tradplus.ThirdPartyRewardAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

class TradPlusCustomRewardAdapter : ads.tradplus.ThirdPartyRewardAdapter()
