package com.telrenia.android.localnews.ui.settings

import android.view.View
import android.widget.LinearLayout
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import app.chat.UserCenter
import app.loadmore.BaseActivity
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.User
import m4.b_2
import ui.binding.CheckboxPairBinding

class PrivacySettingActivity :
    BaseActivity<CheckboxPairBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }


    var user: User? = null


    /**
     * Every stop sends the current settings, even when nothing changed. If there is no user,
     * nothing is sent.
     */
    override fun onStop() {
        super.onStop()
        user?.let {
            NewsNotificationSettingsActivity.updateNoticeSettings(it)
        }
    }

    override fun createBinding(parent: ViewGroup): CheckboxPairBinding {
        val view = layoutInflater.inflate(R.layout.activity_privacy_setting, parent, false)
        // id always holds the last view looked up, so the exception names the first missing one.
        // ll_all and ll_only must exist but are not kept in the binding.
        var id = R.id.cb_all
        val cbAll = b_2.a(id, view) as AppCompatCheckBox?
        if (cbAll != null) {
            id = R.id.cb_only
            val cbOnly = b_2.a(id, view) as AppCompatCheckBox?
            if (cbOnly != null) {
                id = R.id.ll_all
                if ((b_2.a(id, view) as LinearLayout?) != null) {
                    id = R.id.ll_only
                    if ((b_2.a(id, view) as LinearLayout?) != null) {
                        id = R.id.v_all
                        val vAll = b_2.a(id, view)
                        if (vAll != null) {
                            id = R.id.v_only
                            val vOnly = b_2.a(id, view)
                            if (vOnly != null) {
                                return CheckboxPairBinding(view as LinearLayout, cbAll, cbOnly, vAll, vOnly)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Setup_PrivacySetting))

        toolbarBinding.actionRightMainMenu.setVisibility(View.GONE);
        // Falls back to a new User, so user is never null once views are set up.
        user = UserCenter.getCurrentUser() ?: User()
        user?.let {
            applyInteractSetting(it)
        }
    }

    override fun initListeners() {
        binding.vAll.setDebouncedClickListener {
            user?.let {
                // Clicking the option that is already active does nothing. Otherwise the change is
                // sent at once and sent again on stop.
                if (it.interactInfoForSelf != 0) {
                    it.interactInfoForSelf = 0

                    NewsNotificationSettingsActivity.updateNoticeSettings(it)

                    applyInteractSetting(it)
                }
            }
        }
        binding.vOnly.setDebouncedClickListener {
            user?.let {
                if (it.interactInfoForSelf != 1) {
                    it.interactInfoForSelf = 1

                    NewsNotificationSettingsActivity.updateNoticeSettings(it)

                    applyInteractSetting(it)
                }
            }
        }
    }

    private fun applyInteractSetting(user: User) {
        // Any value other than 0 checks the second box.
        when (user.interactInfoForSelf) {
            0 -> {
                binding.firstCheckBox.isChecked = true
                binding.secondCheckBox.isChecked = false
            }
            else -> {
                binding.firstCheckBox.isChecked = false
                binding.secondCheckBox.isChecked = true
            }
        }
    }
}
