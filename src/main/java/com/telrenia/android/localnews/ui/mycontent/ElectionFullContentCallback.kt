/*
 * Closes the loading dialog if it is showing, then passes the news to the callback with error code
 * 0.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.model.News

internal class ElectionFullContentCallback(
    private val fragment: UserReactionAndPostFragment,
    private val function: (errCode: Int, news: News) -> Unit,
    private val news: News
) {
    operator fun invoke() {
        if (fragment.loadingDialog.value.isDialogShowing()) {
            fragment.loadingDialog.value.dismissAllowingStateLoss()
        }
        function(0, news)
    }
}
