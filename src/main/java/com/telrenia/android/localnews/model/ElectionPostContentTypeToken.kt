/*
 * Gson type token for reading JSON into an ElectionPostContent object.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken

class ElectionPostContentTypeToken : TypeToken<ElectionPostContent>()
