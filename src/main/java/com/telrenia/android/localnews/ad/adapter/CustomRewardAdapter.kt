/*
 * Empty subclass; all reward behaviour comes from jalvator's RewardAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

import com.jalvator.ads.adapter.toponCustom.RewardAdapter

class CustomRewardAdapter : RewardAdapter() {
}
