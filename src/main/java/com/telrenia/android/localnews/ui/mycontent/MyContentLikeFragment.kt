/*
 * Hosts MyContentLikeNorFragment and MyContentLikeVideoFragment in the same container, showing the
 * first and hiding the second. Switching between them is left to MyContentLikeToggleListener,
 * which is attached to the toggle group. Both children receive this fragment's arguments, so they
 * read the same EX_KEY_USER_ID.
 */
package com.telrenia.android.localnews.ui.mycontent

import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.callbacks.MyContentLikeToggleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import ui.binding.CommentTabsBinding

class MyContentLikeFragment : BaseBindingFragment<ViewBinding>() {
    /** Whose likes are shown, from the arguments; 0 is the signed-in user. */
    val userId: Long
        get() = arguments?.getLong("EX_KEY_USER_ID") ?: 0L

    val norFragment by lazy {
        MyContentLikeNorFragment().apply { arguments = this@MyContentLikeFragment.arguments }
    }

    val videoFragment by lazy {
        MyContentLikeVideoFragment().apply { arguments = this@MyContentLikeFragment.arguments }
    }

    val tabFragment by lazy {
        MyContentLikeNorFragment()
    }


    override fun createBinding(): ViewBinding {
        return CommentTabsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // allowStateLoss lets the commit run even after state is saved, in which case the
        // transaction can be lost instead of throwing. Both children share R.id.fly, so show and
        // hide decide which one is visible.
        childFragmentManager.commit(allowStateLoss = true) {
            add(R.id.fly, videoFragment)
            add(R.id.fly, norFragment)

            hide(videoFragment)
            show(norFragment)
        }
    }

    override fun setupListeners() {
        (binding as CommentTabsBinding?)?.toggleGroup?.addOnButtonCheckedListener(
            MyContentLikeToggleListener(this)
        )
    }
}
