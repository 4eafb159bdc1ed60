/*
 * Empty subclass; all splash behaviour comes from jalvator's SplashAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

import com.jalvator.ads.adapter.toponCustom.SplashAdapter

class CustomSplashAdapter : SplashAdapter()
