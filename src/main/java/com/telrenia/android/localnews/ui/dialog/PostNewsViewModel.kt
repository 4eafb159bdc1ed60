package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.ui.callbacks.DelCommentCoroutine
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch

/**
 * Deletes a comment of the comment menu once its confirm dialog is accepted.
 */
class PostNewsViewModel {

    /**
     * On OK the deletion runs in [lifecycle]'s scope (the confirm dialog's); then the confirm
     * dialog closes and a result under [requestKey] closes the menu.
     */
    fun copyAndDel(news: News, lifecycle: Lifecycle, dialog: CommentDelDialog, requestKey: String) {
        dialog.onConfirm = {
            lifecycle.coroutineScope.launch {
                DelCommentCoroutine(dialog.menu)
                // Both dialogs sit on the same manager.
                dialog.parentFragmentManager.setFragmentResult(requestKey, Bundle())
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
