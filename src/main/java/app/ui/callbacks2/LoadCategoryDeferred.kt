/*
 * Runs fetchCategories for this activity on the IO dispatcher and returns its Boolean, which
 * notificationCategoryLoadData counts as success only when true.
 */
package app.ui.callbacks2

import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewsNotificationCategorySettingsActivity.loadCategoryDeferred(): Boolean {
    return withContext(Dispatchers.IO) {
        fetchCategories(this@loadCategoryDeferred)
    }
}
