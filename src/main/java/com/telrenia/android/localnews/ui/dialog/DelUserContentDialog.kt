/*
 * Shows a delete menu for one item of the user's content. The tip text depends on whether objType
 * equals the post type, and taps on copy or the backdrop dismiss the menu. The delete option
 * passes newsId, objType, this dialog and a result key straight to
 * MyPostNewsViewModel.deleteUserContent, without opening another dialog first. A fragment result
 * posted under that key on the parent fragment manager closes the menu.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import ui.binding.DialogDelCommentBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.util5.setDebouncedClickListener

class DelUserContentDialog(
    val newsId: Long, val objType: Int, val content: String
) : BaseBindingDialogFragment<DialogDelCommentBinding>() {

    private val myPostNewsVm by lazy { MyPostNewsViewModel() }

    /** The progress dialog shown while the deletion runs. */
    val lazyOptions = lazy { LoadingDialogFragment() }

    init {
        NewsDb.getDatabase(NewsApplication.instance)
    }

    override fun setupListeners() {
        binding?.apply {
            rootLayout.setDebouncedClickListener {
                dismiss()
            }
            if (objType == ObjTypeEnum.Post.type) {
                tvTip.setText(R.string.App_Comment_delete1)
            } else {
                tvTip.setText(R.string.App_Post_22)
            }
            llCopy.setDebouncedClickListener {
                dismiss()
            }
            // For newsId 7 the key is "del_user_content_7"; objType is not part of it, so results
            // for any type of the same item share one key.
            val requestKey = "del_user_content_$newsId"
            parentFragmentManager.setFragmentResultListener(
                requestKey, this@DelUserContentDialog
            ) { _, _ ->
                dismiss()
            }
            llDel.setDebouncedClickListener {
                myPostNewsVm.deleteUserContent(newsId, objType, this@DelUserContentDialog, requestKey)
            }
        }
    }

    override fun initViews() {}

    override fun createBinding() = DialogDelCommentBinding.inflate(
        LayoutInflater.from(context)
    )
}
