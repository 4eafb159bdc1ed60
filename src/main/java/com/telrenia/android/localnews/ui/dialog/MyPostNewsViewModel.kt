package com.telrenia.android.localnews.ui.dialog

import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.DelUserContentCoroutine
import kotlinx.coroutines.launch

/**
 * Deletes the user's own post or election content for the delete menu.
 */
class MyPostNewsViewModel {

    /**
     * Runs the deletion of the menu's content (its newsId and objType) in the activity's scope;
     * on success the menu closes itself.
     */
    fun deleteUserContent(newsId: Long, objType: Int, dialog: DelUserContentDialog, requestKey: String) {
        dialog.requireActivity().lifecycleScope.launch {
            DelUserContentCoroutine(dialog)
        }
    }
}
