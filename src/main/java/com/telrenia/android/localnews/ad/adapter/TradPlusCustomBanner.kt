/*
 * Empty subclass; all behaviour comes from ads.tradplus.ThirdPartyBannerAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

class TradPlusCustomBanner : ads.tradplus.ThirdPartyBannerAdapter()
