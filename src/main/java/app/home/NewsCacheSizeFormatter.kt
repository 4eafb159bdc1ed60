/*
 * Adds the custom and image cache byte counts and formats the total as a readable size string
 * using the application context.
 */
package app.home

import android.text.format.Formatter
import com.telrenia.android.localnews.NewsApplication

class NewsCacheSizeFormatter {

    suspend operator fun invoke(customCacheSize: Long, imageCacheSize: Long): String {
        return Formatter.formatFileSize(
            NewsApplication.getInstance(),
            customCacheSize + imageCacheSize
        )
    }
}
