/*
 * Gives Gson the full generic type List<AreaKeyWord>, which type erasure would otherwise lose.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.AreaKeyWord

import com.google.gson.reflect.TypeToken

class AreaKeyWordListTypeToken : TypeToken<List<AreaKeyWord>>()
