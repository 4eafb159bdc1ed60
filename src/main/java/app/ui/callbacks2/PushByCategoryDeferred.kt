/*
 * Runs fetchPushCategories for this activity on the IO dispatcher and returns its Boolean, which
 * notificationCategoryLoadData awaits alongside loadCategoryDeferred.
 */
package app.ui.callbacks2

import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewsNotificationCategorySettingsActivity.pushByCategoryDeferred(): Boolean {
    return withContext(Dispatchers.IO) {
        fetchPushCategories(this@pushByCategoryDeferred)
    }
}
