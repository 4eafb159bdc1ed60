/*
 * Lets the user switch five kinds of notice pushes on or off and sends the new settings when the
 * screen is left. initViews sets each switch from the current user's flag, where 1 means on.
 * initListeners attaches a separate toggle listener to each switch. onPause checks pendingSave
 * and, if it is set, starts UpdateNoticeConfCoroutine on the IO dispatcher in settingsStore's
 * scope, then clears the flag.
 */
package com.telrenia.android.localnews.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import ui.binding.ActivityNoticeSettingBinding
import app.home.CommentNoticeToggleListener
import app.home.LikeContentNoticeToggleListener
import app.home.LikeNoticeToggleListener
import app.home.NoticeViewModel
import app.home.ReferNoticeToggleListener
import app.home.ReplyNoticeToggleListener
import app.home.UpdateNoticeConfCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.loadmore.BaseActivity
import app.util5.CoroutineErrorHandler

class NoticeSettingActivity : BaseActivity<ActivityNoticeSettingBinding>() {

    /**
     * Built directly here, so the save coroutine runs in this object's viewModelScope, not in the
     * activity's lifecycleScope.
     */
    val settingsStore: NoticeViewModel = NoticeViewModel()

    /**
     * Checked and cleared only in onPause; while it stays false, leaving the screen sends nothing.
     */
    var pendingSave = false

    override fun createBinding(container: ViewGroup?) = ActivityNoticeSettingBinding.inflate(layoutInflater, container, false)

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Comment_Push_Settings))
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        val settingBinding = binding as ActivityNoticeSettingBinding
        // With no current user every switch keeps its layout default; any flag value other than 1,
        // such as 0 or 2, shows the switch as off.
        UserCenter.getCurrentUser()?.let {
            // If the toggle listeners are already attached, setting isChecked to a new state also
            // calls them, as for any compound button.
            settingBinding.menuPushLike.switch.isChecked = it.likeNotice == 1
            settingBinding.menuPushReply.switch.isChecked = it.replyNotice == 1
            settingBinding.menuPushRefer.switch.isChecked = it.referNotice == 1
            settingBinding.menuPushCommentNotice.switch.isChecked = it.commentNotice == 1
            settingBinding.menuPushLikeContentNotice.switch.isChecked = it.likeContentNotice == 1
        }
    }

    override fun initListeners() {
        val settingBinding = binding as ActivityNoticeSettingBinding
        settingBinding.menuPushLike.switch.setOnCheckedChangeListener(LikeNoticeToggleListener(this))
        settingBinding.menuPushReply.switch.setOnCheckedChangeListener(ReplyNoticeToggleListener(this))
        settingBinding.menuPushRefer.switch.setOnCheckedChangeListener(ReferNoticeToggleListener(this))
        settingBinding.menuPushCommentNotice.switch.setOnCheckedChangeListener(CommentNoticeToggleListener(this))
        settingBinding.menuPushLikeContentNotice.switch.setOnCheckedChangeListener(LikeContentNoticeToggleListener(this))
    }

    override fun onPause() {
        super.onPause()
        // Push changed notice settings once the screen is left
        if (pendingSave) {
            settingsStore.viewModelScope.launch(
                Dispatchers.IO + CoroutineErrorHandler,
                block = UpdateNoticeConfCoroutine(settingsStore, null)
            )
            // Cleared as soon as the save is launched, not when it finishes, so a second pause
            // with no new change starts no second save.
            pendingSave = false
        }
    }
}
