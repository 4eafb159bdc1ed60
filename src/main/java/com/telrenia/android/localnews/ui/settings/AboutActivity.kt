/*
 * Builds the About screen: legal text with three tappable links, a fixed version label, the
 * current user's UID, and a delete-account entry. initViews fills the views. The delete-account
 * entry is shown only when third-party auth JSON read from MMKV parses into a ThirdAuthModel.
 * initListeners wires the delete-account fragment result, the click handlers and the login-status
 * observer. It also subscribes to RefreshUserEvent on the shared event bus, which rewrites the
 * UID. Every view access casts binding to ActivityAboutBinding, so createBinding must return that
 * type.
 */
package com.telrenia.android.localnews.ui.settings

import app.chat.UserCenter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import app.callbacks.ActionHandler2
import app.callbacks.DividerBlock as ActionListener
import app.callbacks.CallbackDispatcher5
import app.callbacks.DelegatingListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.tencent.mmkv.MMKV
import ui.binding.ActivityAboutBinding
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.json.JsonUtil
import app.viewmodel.EventBus as EventBusCore
import app.home.DispatchHandler
import app.home.MeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.LinkSpan
import app.util5.OnPrivacyClickListener
import app.util5.TermsClickAction
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

class AboutActivity : BaseActivity<ViewBinding>() {

    /**
     * The activity-scoped MeViewModel supplies expressLoginStatus for initListeners.
     */
    val viewModel by viewModels<MeViewModel>()

    var loadingDialog: LoadingDialogFragment? = null
    var contactDialog: ContactDialogFragment? = null

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // The view is inflated against parent for layout params but is not attached to it.
        return ActivityAboutBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_MediaSource_AboutUs))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val data = binding as ActivityAboutBinding
        val tvAbout = data.privacyService
        val privacyPolicy = getString(R.string.App_WelcomePrivatePolicy)
        val termsOfService = getString(R.string.App_WelcomeTermsOfService)
        val commentGuide = getString(R.string.App_Comment_Guide)
        // App_About is formatted with the three link labels, and each label's position in the
        // result is then found with indexOf.
        val str = getString(
            R.string.App_About,
            privacyPolicy,
            termsOfService,
            commentGuide
        )
        val spanStr = SpannableString(str)
        // indexOf returns the first match, or -1 when a translation of App_About leaves the label
        // out.
        val pStart = str.indexOf(privacyPolicy)
        val tStart = str.indexOf(termsOfService)
        val gStart = str.indexOf(commentGuide)

        // LinkMovementMethod lets the TextView route taps to the clickable spans set below.
        tvAbout.movementMethod = LinkMovementMethod.getInstance()
        // Links are added only if all three labels were found; otherwise the text is shown plain.
        // For example, pStart 10 with a 14-character label spans offsets 10 to 24.
        if (pStart >= 0 && tStart >= 0 && gStart >= 0) {
            spanStr.setSpan(
                LinkSpan(
                    OnPrivacyClickListener(this, true),
                    this,
                    UiR.color.t6
                ),
                pStart, pStart + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanStr.setSpan(
                LinkSpan(TermsClickAction(this, true), this, UiR.color.t6),
                tStart, tStart + termsOfService.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanStr.setSpan(
                LinkSpan(
                    { DispatchHandler(this, 25)(it) },
                    this,
                    UiR.color.t6
                ),
                gStart, gStart + commentGuide.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvAbout.text = spanStr
        } else {
            tvAbout.text = str
        }

        // The label is this fixed string and is not read from package info.
        val versionName = "Version 1.0.1"
        data.version.text = versionName

        // With no current user, the UID view keeps its layout text.
        UserCenter.getCurrentUser()?.let {
            data.userId.text = "UID ${it.id}"
        }
        var thirdAuthModel: ThirdAuthModel? = null
        // The inner catch handles a failed MMKV read. The outer catch handles a parse failure,
        // which leaves thirdAuthModel null.
        try {
            // A failed MMKV read falls back to an empty string
            var thirdAuthJson = ""
            try {
                thirdAuthJson = MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            thirdAuthModel = JsonUtil.get().fromJson(thirdAuthJson, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        // The delete-account entry appears only when a stored third-party auth record was parsed.
        if (thirdAuthModel == null) {
            data.tvDelAccount.visibility = View.GONE
        } else {
            data.tvDelAccount.visibility = View.VISIBLE
        }
    }

    override fun initListeners() {
        // The show event is logged each time the listeners are set up.
        UpEventUtils.instance.logSimpleEvent("Me_About_Show")
        // A "delete_account" result set on this activity's fragment manager is delivered to the
        // listener while the activity is at least STARTED.
        supportFragmentManager.setFragmentResultListener(
            "delete_account",
            this,
            DelegatingListener(this, 14)
        )
        (binding as ActivityAboutBinding).tvDelAccount.setDebouncedClickListener(ActionListener(this, 28))

        (binding as ActivityAboutBinding).tvContact.setDebouncedClickListener(CallbackDispatcher5(this, 21))

        // Each login-status value is passed to ActionHandler2(this, 27).
        viewModel.expressLoginStatus.observe(this) { ActionHandler2(this, 27)(it) }

        // The update runs in lifecycleScope, so it is cancelled once the activity is destroyed.
        val onRefreshUser: (RefreshUserEvent) -> Unit = {
            lifecycleScope.launch {
                // If no user is signed in when the event arrives, the shown UID is left unchanged.
                UserCenter.getCurrentUser()?.let {
                    (binding as ActivityAboutBinding).userId.text = "UID ${it.id}"
                }
            }
        }
        // Refresh the shown user id whenever a RefreshUserEvent arrives while at least CREATED
        SharedViewModels.getEventBus()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onRefreshUser
        )
    }
}
