/*
 * Empty subclass; all interstitial behaviour comes from jalvator's InterstitialAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

import com.jalvator.ads.adapter.toponCustom.InterstitialAdapter

class CustomInterstitialAdapter : InterstitialAdapter() {
}
