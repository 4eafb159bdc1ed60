/*
 * Reacts to a failed feed load without inspecting the throwable; calling applyNewsFeed with null
 * rebuilds the list from items already held.
 */
package app.media

import android.text.TextUtils

internal class LoadNewsFeedErrorHandler(
    private val viewModel: MediaHomeViewModel,
    private val type: Int
) {
    suspend operator fun invoke(error: Throwable) {
        // 首次加载失败时，仍用已有数据刷新列表
        if (TextUtils.isEmpty(viewModel.channel)) {
            viewModel.applyNewsFeed(null, type)
        }
    }
}
