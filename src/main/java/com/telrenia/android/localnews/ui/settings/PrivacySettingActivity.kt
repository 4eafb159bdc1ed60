/*
 * Shows a two-option privacy choice stored in User.interactInfoForSelf as 0 or another value.
 * initViews loads the current user, or a new User when none is stored, and applyInteractSetting
 * ticks exactly one of the two checkboxes from that field. Each option's click handler changes the
 * field only when it differs, pushes it with NewsNotificationSettingsActivity.updateNoticeSettings
 * and refreshes the checkboxes; onStop pushes the user once more.
 */
package com.telrenia.android.localnews.ui.settings

import com.jalvator.ads.optAdApi.OptAdSdk
import android.view.View
import android.widget.LinearLayout
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import app.chat.UserCenter
import app.loadmore.BaseActivity
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.User
import androidx.viewbinding.ViewBindings
import ui.binding.CheckboxPairBinding

class PrivacySettingActivity :
    BaseActivity<CheckboxPairBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }


    var user: User? = null


    /**
     * Sends the settings again on each stop whenever a user was loaded, even if nothing changed.
     */
    override fun onStop() {
        super.onStop()
        user?.let {
            NewsNotificationSettingsActivity.updateNoticeSettings(it)
        }
    }

    override fun createBinding(parent: ViewGroup?): CheckboxPairBinding {
        val view = layoutInflater.inflate(R.layout.activity_privacy_setting, parent, false)
        // id is reassigned before each lookup so the exception at the end names the first missing
        // view, checked in the order cb_all, cb_only, ll_all, ll_only, v_all, v_only.
        var id = R.id.cb_all
        val cbAll = ViewBindings.findChildViewById<AppCompatCheckBox>(view, id)
        if (cbAll != null) {
            id = R.id.cb_only
            val cbOnly = ViewBindings.findChildViewById<AppCompatCheckBox>(view, id)
            if (cbOnly != null) {
                id = R.id.ll_all
                // ll_all and ll_only must exist in the layout but are not passed to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    id = R.id.ll_only
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.v_all
                        val vAll = ViewBindings.findChildViewById<View>(view, id)
                        if (vAll != null) {
                            id = R.id.v_only
                            val vOnly = ViewBindings.findChildViewById<View>(view, id)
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

        // The menu button stands for the ads' privacy options (UMP), where consent asks for them.
        mToolbarBinding.actionRightMainMenu.visibility =
            if (OptAdSdk.isUmpPrivacyOptionsRequired(this)) View.VISIBLE else View.GONE
        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener { OptAdSdk.showUmpPrivacyOptions(this, null) }
        // The fallback makes user non-null here, so applyInteractSetting runs on every start.
        user = UserCenter.getCurrentUser() ?: User()
        user?.let {
            applyInteractSetting(it)
        }
    }

    override fun initListeners() {
        binding.instruction1.setDebouncedClickListener {
            user?.let {
                // Clicking the option already selected does nothing, so no redundant update is
                // sent.
                if (it.interactInfoForSelf != 0) {
                    it.interactInfoForSelf = 0

                    NewsNotificationSettingsActivity.updateNoticeSettings(it)

                    applyInteractSetting(it)
                }
            }
        }
        binding.instruction2.setDebouncedClickListener {
            user?.let {
                if (it.interactInfoForSelf != 1) {
                    it.interactInfoForSelf = 1

                    NewsNotificationSettingsActivity.updateNoticeSettings(it)

                    applyInteractSetting(it)
                }
            }
        }
    }

    fun applyInteractSetting(user: User) {
        // Any value other than 0, not just 1, shows the second option as selected.
        when (user.interactInfoForSelf) {
            0 -> {
                binding.checkbox1.isChecked = true
                binding.checkbox2.isChecked = false
            }
            else -> {
                binding.checkbox1.isChecked = false
                binding.checkbox2.isChecked = true
            }
        }
    }
}
