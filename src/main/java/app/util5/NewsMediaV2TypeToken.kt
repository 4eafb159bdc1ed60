/*
 * Gson TypeToken subclass that captures NewsMediaV2 as a generic type.
 */
package app.util5

import com.telrenia.android.localnews.model.NewsMediaV2

class NewsMediaV2TypeToken : com.google.gson.reflect.TypeToken<NewsMediaV2>()
