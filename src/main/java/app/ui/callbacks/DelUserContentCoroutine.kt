/*
 * Deletes the user's own content by newsId and follows the same order as comment deletion. It
 * shows the lazyOptions dialog, sends an IO request with retry, hides lazyOptions and validates
 * the result. On success it shows a toast, posts a DelUserContentEvent with newsId and objType,
 * and closes the dialog.
 */
package app.ui.callbacks

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util5.showToastRes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DelUserContentCoroutine(dialog: DelUserContentDialog) {
    dialog.lazyOptions.value.showDialog(dialog.parentFragmentManager)
    val result = withContext(Dispatchers.IO) {
        FeatureManager.runWithRetry(ClientHolder) { api ->
            if (dialog.objType == ObjTypeEnum.Post.type) {
                api.ugcContentUpdate(hashMapOf("news_id" to dialog.newsId.toString()))
            } else {
                api.deleteElectionContent(hashMapOf("news_id" to dialog.newsId.toString()))
            }
        }
    }
    dialog.lazyOptions.value.dismissAllowingStateLoss()
    val response = result.data
    if (result.error != null || response == null) {
        showToastRes(R.string.App_Common_Action_Fail)
        return
    }
    // Failures return before dismissDialog, so the delete dialog stays open.
    if (response.code != 0 || response.data == null) {
        showToastRes(R.string.App_Common_Action_Fail)
        return
    }
    showToastRes(R.string.App_Common_Action_Success)
    SharedViewModels.createViewModel()?.postEvent(
        false, DelUserContentEvent::class.java.name, DelUserContentEvent(dialog.newsId, dialog.objType)
    )
    dialog.dismissAllowingStateLoss()
}
