package app.ui.callbacks2

import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.google.gson.reflect.TypeToken as a

/**
 * Adds no members; it only fixes the type argument to nullable NewsTopCategory.
 */
internal class NewsTopCategoryType : a<NewsTopCategory?>()
