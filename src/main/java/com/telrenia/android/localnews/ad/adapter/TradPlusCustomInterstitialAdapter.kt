/*
 * Empty subclass; all behaviour comes from ads.tradplus.ThirdPartyInterstitialAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

class TradPlusCustomInterstitialAdapter : ads.tradplus.ThirdPartyInterstitialAdapter()
