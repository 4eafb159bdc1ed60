/*
 * Switches between two comment lists that share one container. Both child fragments are built
 * lazily with this fragment's own arguments, added to fly in initViews with the plain list
 * visible, and afterwards the toggle group only hides one and shows the other. Neither child is
 * replaced or removed.
 */
package com.telrenia.android.localnews.ui.mycontent

import androidx.viewbinding.ViewBinding
import androidx.fragment.app.commit
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import ui.binding.CommentTabsBinding

class MyContentCommentFragment : BaseBindingFragment<ViewBinding>() {
    val userId by lazy { requireArguments().getLong("EX_KEY_USER_ID", 0) }
    /**
     * Both children get the same arguments Bundle object, so they read the same EX_KEY_USER_ID.
     */
    val norFragment by lazy { MyContentCommentNorFragment().apply { arguments = this@MyContentCommentFragment.requireArguments() } }
    val videoFragment by lazy { MyContentCommentVideoFragment().apply { arguments = this@MyContentCommentFragment.requireArguments() } }

    override fun createBinding(): ViewBinding {
        return CommentTabsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Adding both children up front and then toggling visibility keeps each list's loaded rows
        // and scroll position when the user switches tabs.
        childFragmentManager.commit(allowStateLoss = true) {
            add(R.id.fly, videoFragment)
            add(R.id.fly, norFragment)

            hide(videoFragment)
            show(norFragment)
        }
    }

    override fun setupListeners() {
        val tabsBinding = binding as CommentTabsBinding?

        tabsBinding?.toggleGroup?.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            // The first button shows plain comments, the second video comments
            val showVideo = group.indexOfChild(group.findViewById(checkedId)) == 1
            // Only the button being checked reaches here, because unchecking returns early, so
            // each tab switch runs one commit.
            childFragmentManager.commit(allowStateLoss = true) {
                if (showVideo) {
                    hide(norFragment)
                    show(videoFragment)
                } else {
                    hide(videoFragment)
                    show(norFragment)
                }
            }
        }
    }
}
