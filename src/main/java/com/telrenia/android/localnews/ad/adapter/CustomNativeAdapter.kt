/*
 * Empty subclass; all native ad behaviour comes from jalvator's NativeAdapter.
 */
package com.telrenia.android.localnews.ad.adapter

import com.jalvator.ads.adapter.toponCustom.NativeAdapter

class CustomNativeAdapter : NativeAdapter()
