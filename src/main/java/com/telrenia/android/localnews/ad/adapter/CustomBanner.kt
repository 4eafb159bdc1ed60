/*
 * Empty subclass; all banner behaviour comes from jalvator's BannerAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

import com.jalvator.ads.adapter.toponCustom.BannerAdapter

class CustomBanner : BannerAdapter() {}
