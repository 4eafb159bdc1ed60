/*
 * Gson type token that carries the generic type List<News> for parsing.
 */
package push

import com.telrenia.android.localnews.model.News

class CachedNewsListTypeToken : com.google.gson.reflect.TypeToken<List<News>>()
