/*
 * Gson type token for reading JSON into a PostContent object.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken

class UserContentTypeToken : TypeToken<PostContent>()
