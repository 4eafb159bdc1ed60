/*
 * Shows a ReadNewsFragment with a toolbar and a bottom bar used to select and delete items.
 * initViews places the fragment in its container. initListeners wires the rubbish icon to enter
 * delete mode, and wires the bottom bar's cancel, select-all and delete buttons. It also wires a
 * CommonDialog fragment result that removes the ids the view model picks out of the fragment's
 * data. changeMode switches between the toolbar and the delete controls, and each deleting path
 * returns to normal mode before removing items.
 */
package com.telrenia.android.localnews.ui.me.read

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.button.MaterialButton
import com.telrenia.android.localnews.R

import app.loadmore.BaseActivity
import app.news.ui.ReadMode
import app.readnews.ReadNewsViewModel
import ui.binding.BottomBarBinding
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class ReadNewsActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * viewModels scopes the instance to this activity, so it outlives configuration changes of
     * this screen.
     */
    val viewModel by viewModels<ReadNewsViewModel>()

    /**
     * The instance is created with the activity. initViews uses replace, so this field is the
     * fragment put into the container even when one was restored there.
     */
    val fragment = ReadNewsFragment()

    // Delete mode hides the toolbar and shows the delete actions; any other mode does the reverse
    fun changeMode(mode: ReadMode) {
        when (mode) {
            ReadMode.DEL_MODE -> {
                mToolbarBinding.toolbar.isVisible = false
                (binding as BottomBarBinding).linearContainer.isVisible = true
                (binding as BottomBarBinding).bottomBar.isVisible = true
            }
            else -> {
                mToolbarBinding.toolbar.isVisible = true
                (binding as BottomBarBinding).linearContainer.isVisible = false
                (binding as BottomBarBinding).bottomBar.isVisible = false
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_read_news, parent, false)
        // Each lookup records its id so the error names the first missing view
        var id = R.id.action_cancel
        // For example, if bottom_bar is missing, id still holds R.id.bottom_bar when the nesting
        // is left, so the message names bottom_bar.
        val actionCancel = ViewBindings.findChildViewById<TextView>(view, id)
        if (actionCancel != null) {
            id = R.id.action_select
            val actionSelect = ViewBindings.findChildViewById<TextView>(view, id)
            if (actionSelect != null) {
                id = R.id.bottom_bar
                val bottomBar = ViewBindings.findChildViewById<BottomAppBar>(view, id)
                if (bottomBar != null) {
                    id = R.id.fragment_container
                    val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
                    if (fragmentContainer != null) {
                        id = R.id.ll_action
                        val llAction = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (llAction != null) {
                            id = R.id.mb_del
                            val mbDel = ViewBindings.findChildViewById<MaterialButton>(view, id)
                            if (mbDel != null) {
                                // The cast requires the layout root to be a LinearLayout.
                                val binding = BottomBarBinding(
                                    view as LinearLayout,
                                    actionCancel,
                                    actionSelect,
                                    bottomBar,
                                    fragmentContainer,
                                    llAction,
                                    mbDel
                                )
                                return binding
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Me_Read_Title))
        resetToolbarAlpha()
        // initListeners makes this action visible again with the rubbish icon, so whichever of the
        // two runs last decides its visibility.
        mToolbarBinding.actionRightMainMenu.isVisible = false
        // replace swaps out any fragment already in the container, including a restored one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    override fun initListeners() {
        // The listener reacts to any result posted under the CommonDialog key and ignores the
        // bundle. It stays bound to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener("CommonDialog", this) { _, _ ->
            val delIds = viewModel.getDelIds(fragment.getDataList())
            // The count label is 1 for a single id and >1 otherwise, so three ids log >1. Nothing
            // is logged for an empty list, but the mode change and the removal below still run.
            if (delIds.isNotEmpty()) {
                UpEventUtils.logEventWithPair(
                    "Read_MoreDel_Click",
                    "Num",
                    if (delIds.size == 1) {
                        "1"
                    } else {
                        ">1"
                    }
                )
            }
            changeMode(ReadMode.NORMAL_MODE)
            fragment.removeNews(delIds)
        }
        val iconRes = R.drawable.ic_rubbish_wire
        val onClickLister: (View) -> Unit = {
            changeMode(ReadMode.DEL_MODE)
            UpEventUtils.logEventWithPair("Read_DelEnter_Click", "From", "Me")
        }
        // The menu action is reused as the entry point to delete mode, with its own icon and click
        // handler.
        mToolbarBinding.actionRightMainMenu.isVisible = true
        mToolbarBinding.actionRightMainMenu.setImageResource(iconRes)
        mToolbarBinding.actionRightMainMenu.setOnClickListener { onClickLister(it) }
        (binding as BottomBarBinding).leftText.setDebouncedClickListener {
            UpEventUtils.logEventWithPair("Read_Cancel_Click", "From", "Me")

            changeMode(ReadMode.NORMAL_MODE)
        }
        (binding as BottomBarBinding).rightText.setDebouncedClickListener {
            UpEventUtils.logEventWithPair("Read_All_Click", "From", "Me")
            // Selecting all keeps delete mode on, so the user can still cancel or delete.
            fragment.selectAllNews()
        }
        (binding as BottomBarBinding).actionButton.setDebouncedClickListener {
            UpEventUtils.logEventWithPair("Read_Del_Click", "From", "Me")

            changeMode(ReadMode.NORMAL_MODE)
            // Unlike the dialog path, this takes the ids straight from the fragment's selection,
            // not through the view model.
            fragment.removeNews(fragment.getSelectedNewsIds())
        }
    }

}
