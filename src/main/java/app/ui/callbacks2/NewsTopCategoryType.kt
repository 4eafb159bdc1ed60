/*
 * Gives Gson the generic type for deserializing a nullable NewsTopCategory.
 */
package app.ui.callbacks2

import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.google.gson.reflect.TypeToken

internal class NewsTopCategoryType : TypeToken<NewsTopCategory?>()
