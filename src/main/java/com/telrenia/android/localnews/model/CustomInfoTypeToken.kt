/*
 * Gson type token for reading JSON into a CustomInfo object.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken

class CustomInfoTypeToken : TypeToken<CustomInfo>()
