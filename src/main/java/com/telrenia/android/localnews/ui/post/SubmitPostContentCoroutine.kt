/*
 * Sends the post when canPost holds. It shows the loading dialog unless it is already up, reads
 * the text, then launches the send on the view model's scope with the IO dispatcher. Election mode
 * gives content, city and election camp to StartPostElectionJob; other modes snapshot subjects and
 * pictures for PostStartTask. The launched job is tied to the view model's scope, not to this
 * call.
 */
package com.telrenia.android.localnews.ui.post

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.post.PostStartTask
import app.post.StartPostElectionJob

class SubmitPostContentCoroutine(
    private val canPost: Ref.BooleanRef,
    private val activity: PostActivity
){
    suspend fun invokeSuspend() {
        // With the flag false nothing happens, and no dialog is shown.
        if (canPost.element) {
            val loadingDialog = activity.loadingDialog
            if (!loadingDialog.isDialogShowing()) {
                loadingDialog.showDialog(activity.supportFragmentManager)
            }
            if (PostActivity.isElectionMode(activity.modeType)) {
                val post = activity.viewModel
                val binding = activity.binding
                val content: String = binding
                .etContent.text?.toString() ?: ""
                val cn = activity.city
                val electionCand = activity.electionCamp
                post.viewModelScope.launch(
                    Dispatchers.IO) { StartPostElectionJob(content, cn, electionCand, post).execute() }
            } else {
                val post = activity.viewModel
                val binding = activity.binding
                val content: String = binding
                .etContent.text?.toString() ?: ""
                val city = activity.city
                val subjectData = activity.selectedSubjectAdapter.items
                // toList copies the adapter items on the calling thread, so later changes in the
                // adapters do not reach the IO job.
                val subjects = subjectData.toList()
                val picData = activity.picAdapter.items
                val pictures = picData.toList()
                // The screen has no anonymous option: pictures are sent as picked, as PostViewModel.post does.
                val isAnon = false
                post.viewModelScope.launch(
                    Dispatchers.IO) { with(PostStartTask(post, pictures,
                        activity, isAnon, content, city, subjects)) { this@launch.startPost() } }
            }
        }
    }
}
