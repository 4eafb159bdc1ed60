/*
 * Declares inserting MarkNews rows and reading back the Long ids stored for one markType; the
 * companion opens the shared NewsDb when first touched.
 */
package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.MarkNews

interface MarkNewsDao {

    companion object {
        val database: NewsDb = NewsDb.getDatabase(NewsApplication.Utils.getInstance())
    }

    suspend fun insertMarkNews(markNews: MarkNews)

    suspend fun queryMarkNews(markType: Int): List<Long>
}
