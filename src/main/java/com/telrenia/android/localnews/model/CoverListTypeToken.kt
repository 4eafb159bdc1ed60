/*
 * Lets Gson parse a JSON array of strings into a List<String>.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken

class CoverListTypeToken : TypeToken<List<String>>()
