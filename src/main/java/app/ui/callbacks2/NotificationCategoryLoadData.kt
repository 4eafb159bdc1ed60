/*
 * Loads the notification settings screen. It shows a progress dialog and the section view, hides
 * the helper view, then awaits the push and category requests. When both return true the list is
 * shown; otherwise the section is hidden and the helper view is shown again.
 */
package app.ui.callbacks2

import androidx.core.view.isVisible
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.notificationCategoryLoadData(activity: NewsNotificationCategorySettingsActivity) {
    // The check keeps a second dialog from being shown while one is already showing.
    if (activity.lazyBinding.value.isDialogShowing().not()) activity.lazyBinding.value.showDialog(activity.supportFragmentManager)
    activity.binding.section.isVisible = true
    activity.lazyHelper.value.isVisible = false
    // Both requests run in parallel; the list is shown only if both succeed
    val data = awaitAll(
        async {
            activity.pushByCategoryDeferred()
        },
        async {
            activity.loadCategoryDeferred()
        }
    ).all { it == true }
    if (activity.lazyBinding.value.isDialogShowing()) activity.lazyBinding.value.dismissAllowingStateLoss()
    if (data) activity.showList() else {
        activity.binding.section.isVisible = false
        activity.lazyHelper.value.isVisible = true
    }
}
