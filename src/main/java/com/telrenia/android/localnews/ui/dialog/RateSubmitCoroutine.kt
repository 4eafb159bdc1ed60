/*
 * Sends the trimmed feedback text through runWithRetry with the chat client's service. A result
 * with no error and non-null data counts as success: it clears needFeedback, closes the dialog and
 * shows the success toast. Any other result shows the failure toast.
 */
package com.telrenia.android.localnews.ui.dialog

import androidx.lifecycle.lifecycleScope
import app.chat.ClientHolder as ApiClient
import ui.binding.RateDialogBinding
import com.telrenia.android.localnews.R
import kotlinx.coroutines.launch
import app.network.runWithRetry
import app.util5.showToast

fun RateDialogFragment.rateSubmit(
    binding: RateDialogBinding
) {
    lifecycleScope.launch {
        val result = runWithRetry(ApiClient) { service ->
            val map = HashMap<String, String>()
            // The text is read from the edit field inside the request block, so it reflects the
            // field at the moment the request is built.
            map["content"] = binding.editContent.text.toString().trim().toString()
            service.sendFeedBack(map)
        }
        val data = result.data
        val error = result.error

        // getString throws when the fragment is no longer attached, so the result handling is
        // wrapped and such an exception is only printed.
        try {
            if (error == null && data != null) {
                needFeedback = false
                closeDialog()
                showToast(getString(R.string.App_Ratting_Success))
            } else {
                showToast(getString(R.string.App_Common_Action_Fail))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
