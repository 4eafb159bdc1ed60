/*
 * Lets the user pick an app language from up to three radio buttons, shows only the buttons that
 * fit the last known country, and applies a new language. createBinding looks up each required
 * view, and initViews sets visibility by country and then calls setupLanguageOptions.
 * setupLanguageOptions decorates the buttons with the user's icon and checks the button that
 * matches the current language. initListeners attaches a listener to the group and observes the
 * view model's language result. changeLanguage stores the language, posts a restart command and
 * finishes, while handleEmptyLanguage shows an error toast and re-checks the current language.
 */
package com.telrenia.android.localnews.ui.settings

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity
import ui.binding.RadioGroupBinding
import app.ui.callbacks2.LanguageRadioListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.launch
import app.locale.LocaleManager
import app.location.LocationUtils
import push2.PushTokenManager
import app.chat.UserCenter
import app.util5.AppResetHelper
import app.util5.AppShortcutHelper
import app.util5.dpToPx
import app.util5.showToast
import app.post.UiCallback
import app.localnews.modifynickname.UserInfoViewModel

class SelectLanguageActivity : BaseActivity<RadioGroupBinding>() {
    val viewModel: UserInfoViewModel by viewModels()
    
    /**
     * The group and three buttons are looked up in a fixed order, and missingId always holds the
     * id last tried, so the exception names the first absent view; if rb_es is missing, the
     * message names rb_es and rb_fr is never searched.
     */
    override fun createBinding(parent: ViewGroup?): RadioGroupBinding {
        val view = layoutInflater.inflate(R.layout.activity_language_select, parent, false)
        var missingId = R.id.radio_group
        val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, missingId)
        if (radioGroup != null) {
            missingId = R.id.rb_en
            val radioOne = ViewBindings.findChildViewById<RadioButton>(view, missingId)
            if (radioOne != null) {
                missingId = R.id.rb_es
                val radioTwo = ViewBindings.findChildViewById<RadioButton>(view, missingId)
                if (radioTwo != null) {
                    missingId = R.id.rb_fr
                    val radioThree = ViewBindings.findChildViewById<RadioButton>(view, missingId)
                    if (radioThree != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return RadioGroupBinding(view as ConstraintLayout, radioGroup, radioOne, radioTwo, radioThree)
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Select_Language))
        with(mToolbarBinding.actionRightMainMenu) {
            isVisible = false
        }

        // The country code decides which buttons show: "US" shows radioTwo and hides radioThree,
        // "MX" shows radioTwo alone, and "CA" shows radioThree and hides radioTwo. Any other code
        // hides both. radioOne's visibility changes only for "MX", so it otherwise keeps its
        // layout setting.
        when (LocationUtils.getLastCountryIso()) {
            "US" -> {
                binding.radioTwo.isVisible = true
                binding.radioThree.isVisible = false
            }
            "MX" -> {
                binding.radioTwo.isVisible = true
                binding.radioOne.isVisible = false
                binding.radioThree.isVisible = false
            }
            "CA" -> {
                binding.radioTwo.isVisible = false
                binding.radioThree.isVisible = true
            }
            else -> {
                binding.radioTwo.isVisible = false
                binding.radioThree.isVisible = false
            }
        }

        setupLanguageOptions()
    }

    /**
     * Scales the drawable to width by height pixels, sets it as the left compound drawable with
     * language_style on the right, and adds 12 dp padding between them. The resource must resolve
     * to a BitmapDrawable, or the cast throws ClassCastException.
     */
    fun setupRadioButton(radio: RadioButton, drawableRes: Int, width: Int, height: Int) {
        val drawable = ContextCompat.getDrawable(radio.context, drawableRes)
        val bitmap = (drawable as BitmapDrawable).bitmap
        val scaledDrawable = BitmapDrawable(
                radio.resources,
                Bitmap.createScaledBitmap(bitmap, width, height, true)
        )
        scaledDrawable.setBounds(0, 0, width, height)
        val arrow = getDrawable(R.drawable.language_style)
        radio.setCompoundDrawablePadding(12.dpToPx().toInt())
        radio.setCompoundDrawablesWithIntrinsicBounds(scaledDrawable, null, arrow, null)
    }

    fun setupLanguageOptions() {
        // The icon is applied only when a current user exists and has a countryDrawableRes. All
        // three buttons then get the same icon at 38 by 22 dp, and otherwise their icons are left
        // unchanged.
        UserCenter.getCurrentUser()?.countryDrawableRes?.let {
            setupRadioButton(binding.radioOne, it, 38.dpToPx().toInt(), 22.dpToPx().toInt())
            setupRadioButton(binding.radioThree, it, 38.dpToPx().toInt(), 22.dpToPx().toInt())
            setupRadioButton(binding.radioTwo, it, 38.dpToPx().toInt(), 22.dpToPx().toInt())
        }

        val systemLocale = LocaleManager.systemCurrentLocal
        val currentLanguage = LocationUtils.getCurrentLanguageEntry()
        // "es" checks radioTwo, "fr" checks radioThree, and any other value, including "en",
        // checks radioOne. Once initListeners has run, RadioGroup.check notifies the group's
        // listener when the checked id changes.
        when (currentLanguage.androidLocal) {
            "es" -> binding.radioGroup.check(binding.radioTwo.id)
            "fr" -> binding.radioGroup.check(binding.radioThree.id)
            else -> binding.radioGroup.check(binding.radioOne.id)
        }
    }

    override fun initListeners() {
        binding.radioGroup.setOnCheckedChangeListener(LanguageRadioListener(this))
        // Each value the view model emits is passed to a UiCallback built with this activity and
        // 5.
        viewModel.appLanguageResult.observe(this) { language -> UiCallback(this, 5)(language) }
    }

    // Apply the chosen language, then ask the app to restart
    suspend fun changeLanguage(language: String) {
                // The steps run in sequence: set the locale, update the user's language, refresh
                // shortcuts, reset app state, sync the push token, and only then post the restart
                // event and finish.
                val systemLocale = LocaleManager.systemCurrentLocal
                LocaleManager.setLanguage(applicationContext, language)
                UserCenter.updateAppLanguage(language)
                AppShortcutHelper.addAppShortcut(NewsApplication.getInstance())
                AppResetHelper.resetAppState()
                PushTokenManager.syncPushToken()
                val command = RestartAppCommand()
                // The event is posted only if createViewModel returns non-null, keyed by the
                // RestartAppCommand class name.
                SharedViewModels.createViewModel()
                        ?.postEvent(false, RestartAppCommand::class.java.name, command)
                finish()
    }

    // The update failed: the selection goes back to the current language.
    fun handleEmptyLanguage() {
        showToast(R.string.App_Comment_Failed_Network)
        setupLanguageOptions()
    }

    /**
     * Created on first use and then reused, so repeated calls show the same fragment instance.
     */
    var loadingDialog: LoadingDialogFragment? = null

    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
        }

        loadingDialog?.showDialog(supportFragmentManager)
    }
}
