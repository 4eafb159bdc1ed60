/*
 * Empty subclass; all behaviour comes from ads.tradplus.ThirdPartySplashAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

class TradPlusCustomSplashAdapter : ads.tradplus.ThirdPartySplashAdapter()
