package com.telrenia.android.localnews.ui.post

import androidx.lifecycle.viewModelScope
import ui.binding.NewsDetailBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.post.PostStartTask
import app.post.StartPostElectionJob

/**
 * Submits the post only when canPost is set; otherwise nothing happens and no loading dialog is
 * shown.
 */
class SubmitPostContentCoroutine(
    private val canPost: Ref.BooleanRef,
    private val activity: PostActivity
){
    suspend fun invokeSuspend() {
        if (canPost.element) {
            val loadingDialog = activity.loadingDialog
            // Checks first so a second submit does not show the dialog twice.
            if (!loadingDialog.isDialogShowing()) {
                loadingDialog.showDialog(activity.supportFragmentManager)
            }
            if (PostActivity.Companion.isElectionPost(activity.isElection)) {
                val post = activity.postViewModel()
                val binding = activity.binding
                // A null editor text is sent as an empty string.
                val content: String = (binding as NewsDetailBinding)
                .editText.text?.toString() ?: ""
                val cn = activity.selectedCity
                val electionCand = activity.electionCamp
                // Election posts carry only text, city and candidate: no pictures, subjects or
                // anonymity flag.
                post.viewModelScope.launch(
                    Dispatchers.IO, block = StartPostElectionJob(content, cn, electionCand, post))
            } else {
                val post = activity.postViewModel()
                val binding = activity.binding
                val content: String = (binding as NewsDetailBinding)
                .editText.text?.toString() ?: ""
                val city = activity.selectedCity
                val subjectData = activity.subjectState().subjects
                // toList copies subjects and pictures now, so later edits do not change the post
                // being sent.
                val subjects = subjectData.toList()
                val picData = activity.picState().pictures
                val pictures = picData.toList()
                val isAnon = activity.isAnonymous
                post.viewModelScope.launch(
                    Dispatchers.IO, block = PostStartTask(post, pictures,
                        activity, isAnon, content, city, subjects))
            }
        }
    }
}
