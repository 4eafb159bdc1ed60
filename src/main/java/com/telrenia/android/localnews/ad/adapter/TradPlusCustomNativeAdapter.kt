/*
 * Empty subclass; all behaviour comes from ads.tradplus.ThirdPartyNativeAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

class TradPlusCustomNativeAdapter : ads.tradplus.ThirdPartyNativeAdapter()
