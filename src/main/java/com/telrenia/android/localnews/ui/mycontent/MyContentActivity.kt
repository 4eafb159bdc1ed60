/*
 * Builds the page that hosts the user content list: it inflates a plain frame container as the
 * body, titles the toolbar, hides its right menu and flattens its shadow, then places a
 * UserContentFragment with user id 0 into main_content.
 */
package com.telrenia.android.localnews.ui.mycontent

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import ui.binding.FrameContainerBinding

class MyContentActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return FrameContainerBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Mycontent))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        mToolbarBinding.root.elevation = 0F//阴影
        // The null check stops a fragment restored after recreation from being added a second
        // time, and allowStateLoss lets the commit run even after state was saved.
        if (supportFragmentManager.findFragmentById(R.id.main_content) == null) supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.main_content, UserContentFragment().apply {
                arguments = Bundle().apply {
                    putLong("EX_KEY_USER_ID", 0)
                }
            })
        }
    }

    override fun initListeners() {
    }
}
