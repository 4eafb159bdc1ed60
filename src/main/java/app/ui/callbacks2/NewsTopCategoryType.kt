package app.ui.callbacks2

import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import vb.a

/**
 * Adds no members; it only fixes the type argument to nullable NewsTopCategory.
 */
internal class NewsTopCategoryType : a<NewsTopCategory?>()
