/*
 * Runs a first-launch guide screen that confirms the detected city and can switch the app language
 * before opening MainActivity. initViews syncs cached preference ids, binds the country flag and
 * language picker, and plays a location animation whose first end reveals the location panel. The
 * first "OK" press hides that panel and plays the geo animation; a later press sets
 * pendingLocationResult and calls showLoading, which uploads the language on IO. An emission from
 * the view model's appLanguage, or an "No" press, ends in navigateToMain, whose mainLaunched flag
 * lets only the first call start MainActivity.
 */
package com.telrenia.android.localnews.ui.splash

import app.viewmodel.SharedViewModels
import app.chat.UserCenter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.loadmore.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.tencent.mmkv.MMKV
import ui.binding.NewGuideLocationBinding
import app.splash.GuideAnimEndListener
import app.splash.GuideInterestViewModel
import app.splash.UpdateLanguageCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.locale.LocaleManager
import app.location.CityLocator
import app.location.LocationUtils
import app.popup.MenuItemType
import app.popup.ToolbarPopMenu
import popup.showToolbarPopMenuList
import app.util5.CoroutineErrorHandler
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.NotificationPermissionHelper
import app.util5.setDebouncedClickListener
import utils.setPolicyAgreementText

/**
 * Relies on BaseActivity calling createBinding before initViews and initListeners, since both read
 * binding.
 */
class NewGuideLocationActivity : BaseActivity<NewGuideLocationBinding>() {

    /**
     * Set to true when the location permission result is granted; nothing else in this class reads
     * it.
     */
    var hasPendingCheck = false
    /**
     * Guards startLocationAnimation so the geo animation plays once and the OK button switches
     * from "start animation" to "request result".
     */
    private var lottieStarted = false
    private val viewModel by viewModels<GuideInterestViewModel>()
    /**
     * One-shot request to leave for MainActivity at the next onResume; it is cleared there before
     * navigating.
     */
    var navigateOnResume = false
    /** Set once the language popup was asked for. */
    var isTransMapUiSecond = false
    private var noticePermissionDialog: NoticePermissionDialog? = null
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * Reuses one dialog instance across calls, so repeated OK presses or LocationEvent deliveries
     * show the same dialog. The upload code is read on the calling thread, then the upload runs in
     * viewModelScope on Dispatchers.IO with CoroutineErrorHandler catching failures. Its outcome
     * is observed through appLanguage in initListeners.
     */
    fun showLoading() {
        loadingDialog = loadingDialog ?: LoadingDialogFragment()
        loadingDialog?.showDialog(supportFragmentManager)
        val language = LocationUtils.getCurrentLanguageEntry().uploadLocal
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            UpdateLanguageCoroutine(viewModel, language).invokeSuspend()
        }
    }

    /**
     * On a granted result this starts the geo animation directly; a denial does nothing, leaving
     * the panel as it was.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                hasPendingCheck = true
                startLocationAnimation()
            }
        }

    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * True between a confirmed OK press and the appLanguage emission; while true, each
     * LocationEvent delivered in RESUMED state shows the loading dialog again.
     */
    var pendingLocationResult = false

    /**
     * Makes navigateToMain idempotent, so the OK and No paths, onResume and the appLanguage
     * observer cannot start MainActivity twice.
     */
    private var mainLaunched = false

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps the launcher registered in initViews; a new one is registered only when none
        // exists yet.
        permissionLauncher = permissionLauncher ?:
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                showNoticePermissionIfNeeded()
            }
        showNoticePermissionIfNeeded()
    }

    /**
     * Acts only below API level S_V2 and only while notification permission is missing. The dialog
     * is created only when the stored date under the key differs from today's formatted date; once
     * an instance exists it is shown on every later call, whatever the date. A failed read falls
     * back to an empty string, which is then compared with today's date.
     */
    private fun showNoticePermissionIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2 && !NotificationPermissionHelper.isPermissionGranted(
                this
            )
        ) {
            val key = "full_srreen_permission_guide_notice_show"
            val oldDate = try {
                MMKV.defaultMMKV().decodeString(key) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val curDate = DateUtils.formatDate(System.currentTimeMillis())
            if (oldDate != curDate) {
                if (noticePermissionDialog == null) {
                    noticePermissionDialog = NoticePermissionDialog()
                }
            }
            noticePermissionDialog?.showDialog(supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before navigating so a later resume does not repeat the navigation.
        if (navigateOnResume) {
            navigateOnResume = false
            navigateToMain()
        }
    }

    // Back navigation is disabled on this guide screen.
    override fun onBackPressed() = Unit

    /**
     * Copies the incoming extras and action onto the MainActivity intent, then finishes this
     * activity so the guide is removed from the back stack.
     */
    fun navigateToMain() {
        if (mainLaunched) return
        mainLaunched = true
        val next = Intent(this, MainActivity::class.java)
        intent?.extras?.let { next.putExtras(it) }
        intent?.action?.let { next.action = it }
        startActivity(next)
        finish()
    }

    /**
     * Hides the location panel and plays the geo Lottie once (repeatCount 0).
     */
    fun startLocationAnimation() {
        if (lottieStarted) return
        lottieStarted = true
        binding.apply {
            llLocation.visibility = View.GONE
            lottieGeo.visibility = View.VISIBLE
            lottieGeo.repeatCount = 0
            lottieGeo.playAnimation()
        }
    }

    /**
     * The return inside apply leaves bindCountry itself, so with no language entries only the flag
     * is set and the language label keeps its layout text. One entry disables the picker, and for
     * a Mexico user applies Spanish at once. Two or more entries start a pulse on the picker and
     * offer only the first two entries in its menu.
     */
    private fun bindCountry(user: User) {
        binding.apply {
            val drawableResId = user.countryDrawableRes
            countryFlg.setImageResource(drawableResId)
            val languageResId = user.countryLanguageRes
            if (languageResId.isEmpty()) {
                return
            }
            // Captured by the menu callback and updated there, so choosing the item already shown
            // neither relabels nor calls applyLanguage.
            var text = getString(languageResId[0])
            if (languageResId.size == 1) {
                icDrop.visibility = View.GONE
                selectLanguage.isClickable = false
                if (user.isUserMexico()) applyLanguage(
                    this@NewGuideLocationActivity,
                    getString(R.string.App_Spanish_US)
                )
            } else {
                icDrop.visibility = View.VISIBLE
                selectLanguage.isClickable = true

                // Each pulse scales the picker from 1 to 1.3 in 300 ms and back in 300 ms, 600 ms
                // in all; animSet2 plays two pulses back to back, 1200 ms per run.
                val animatorX1 =
                    ObjectAnimator.ofFloat(selectLanguage, "scaleX", 1f, 1.3f).setDuration(300)
                val animatorY1 =
                    ObjectAnimator.ofFloat(selectLanguage, "scaleY", 1f, 1.3f).setDuration(300)

                val animatorX2 =
                    ObjectAnimator.ofFloat(selectLanguage, "scaleX", 1.3f, 1f).setDuration(300)
                val animatorY2 =
                    ObjectAnimator.ofFloat(selectLanguage, "scaleY", 1.3f, 1f).setDuration(300)

                val animSet0 = AnimatorSet()
                animSet0.play(animatorX1).with(animatorY1)
                animSet0.play(animatorX2).with(animatorY2).after(animatorX1)

                val animSet1 = AnimatorSet()
                // The second pulse uses clones so it has its own animator instances instead of
                // sharing the ones already held by animSet0.
                animSet1.play(animatorX1.clone()).with(animatorY1.clone())
                animSet1.play(animatorX2.clone()).with(animatorY2.clone()).after(animatorX1.clone())

                val animSet2 = AnimatorSet()
                animSet2.playSequentially(animSet0, animSet1)
                // Replayed 2 s after each end (on the activity's lifecycle scope) until a location
                // result is pending.
                animSet2.addListener(GuideAnimEndListener(this@NewGuideLocationActivity, animSet2))
                animSet2.start()

                val popMenus = ArrayList<ToolbarPopMenu>().apply {
                    add(
                        ToolbarPopMenu(
                            getString(languageResId[0]),
                            drawableResId,
                            MenuItemType.MENU_LANG_1
                        )
                    )
                    add(
                        ToolbarPopMenu(
                            getString(languageResId[1]),
                            drawableResId,
                            MenuItemType.MENU_LANG_2
                        )
                    )
                }
                selectLanguage.setDebouncedClickListener {
                    showToolbarPopMenuList(binding.selectLanguage, popMenus) { item ->
                        if (item.title != text) {
                            text = item.title
                            binding.language.text = text
                            applyLanguage(this@NewGuideLocationActivity, text)
                        }
                    }
                }
            }
            language.text = text
        }

    }

    /**
     * Maps the shown language name to a locale code: English US to "en", Spanish US to "es",
     * French Canada to "fr"; any other text leaves the locale as it was. The visible strings and
     * the policy text are then read again in every case.
     */
    fun applyLanguage(context: Context, text: String) {
        if (text == context.getString(R.string.App_English_US)) {
            LocaleManager.setLanguage(context, "en")
        } else if (text == context.getString(R.string.App_Spanish_US)) {
            LocaleManager.setLanguage(context, "es")
        } else if (text == context.getString(R.string.App_French_Canada)) {
            LocaleManager.setLanguage(context, "fr")
        }
        binding.apply {
            locationSet.text = getString(R.string.App_Location_Set)
            locationSetDesc.text = getString(R.string.App_GuidCity_Content)
            tvCityConfirm.text =
                getString(R.string.App_NewGuide_City_Confirm, CityLocator.getCurrentDisplayName())
            actionOk.text = getString(R.string.App_NewGuide_Yes)
            actionNo.text = getString(R.string.App_NewGuide_No)
            setPolicyAgreementText(privacyService, context)
        }
    }

    /**
     * Each required child is looked up by id and cast; a missing one throws NullPointerException
     * naming the resource, so a layout change fails at creation rather than on later use.
     */
    override fun createBinding(container: ViewGroup?): NewGuideLocationBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_guide_location, container, false)

        // Reports the first required child view that the layout lacks.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // action_layout is only checked for presence; it is not passed into the binding.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.action_layout) as LinearLayoutCompat?
            ?: throw missingView(R.id.action_layout)
        val actionNo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.action_no) as TextView?
            ?: throw missingView(R.id.action_no)
        val actionOk = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.action_ok) as TextView?
            ?: throw missingView(R.id.action_ok)
        val countryFlg = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.country_flg) as AppCompatImageView?
            ?: throw missingView(R.id.country_flg)
        val icDrop = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.ic_drop) as AppCompatImageView?
            ?: throw missingView(R.id.ic_drop)
        val language = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.language) as TextView?
            ?: throw missingView(R.id.language)
        val llLocation = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.ll_location) as LinearLayout?
            ?: throw missingView(R.id.ll_location)
        val locationSet = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.location_set) as TextView?
            ?: throw missingView(R.id.location_set)
        val locationSetDesc = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.location_set_desc) as TextView?
            ?: throw missingView(R.id.location_set_desc)
        val lottieGeo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.lottie_geo) as LottieAnimationView?
            ?: throw missingView(R.id.lottie_geo)
        val lottieLocation = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.lottie_location) as LottieAnimationView?
            ?: throw missingView(R.id.lottie_location)
        val lottieRipple = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.lottie_ripple) as LottieAnimationView?
            ?: throw missingView(R.id.lottie_ripple)
        val privacyService = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.privacy_service) as TextView?
            ?: throw missingView(R.id.privacy_service)
        val selectLanguage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.select_language) as MaterialCardView?
            ?: throw missingView(R.id.select_language)
        val tvCityConfirm = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_city_confirm) as TextView?
            ?: throw missingView(R.id.tv_city_confirm)
        val tvCityName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_city_name) as TextView?
            ?: throw missingView(R.id.tv_city_name)

        // Argument order must match the NewGuideLocationBinding constructor; every view except the
        // root is passed in the order of its lookup above.
        return NewGuideLocationBinding(
            view as ConstraintLayout,
            actionNo, actionOk, countryFlg, icDrop, language,
            llLocation, locationSet, locationSetDesc, lottieGeo, lottieLocation,
            lottieRipple, privacyService, selectLanguage, tvCityConfirm, tvCityName
        )
    }

    override fun initViews() {
        // Cache the user's preference ids and keep the stored auth model in step with them.
        val user = UserCenter.getCurrentUser()
        // A missing user or an empty list both yield an empty list, so the cache key is always
        // written.
        val preferenceIds: ArrayList<Int> =
            if (user != null && !user.preferenceCategories.isNullOrEmpty()) {
                user.preferenceCategories!!
            } else {
                ArrayList()
            }
        KvStore.putList("local_preference_ids_cache", preferenceIds)
        // A stored model that fails to parse becomes null, which skips the sync below.
        val authModel: AuthModel? = try {
            app.util.GsonProvider.getGson().fromJson(KvStore.getString("key_auth_model"), AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (authModel != null) {
            val categories = authModel.user.preferenceCategories
            // The stored model's categories are replaced in place with the current ids, the model
            // is saved back, and only then is the in-memory current user cleared.
            if (categories != null) {
                categories.clear()
                categories.addAll(preferenceIds)
                KvStore.putObject(authModel, "key_auth_model")
                UserCenter.clearCurrentUser()
            }
        }

        intent.getBooleanExtra("key_supple_guide", false)
        resetToolbarAlpha()
        toolbarBinding.toolbar.visibility = View.GONE
        // With no current user, a fresh User carrying just the last country ISO code drives the
        // flag and language picker.
        if (UserCenter.getCurrentUser() == null) {
            val u = User().apply {
                lastCountry = LocationUtils.getLastCountryIso()
            }
            bindCountry(u)
        } else {
            UserCenter.getCurrentUser()?.let { bindCountry(it) }
        }

        binding.apply {
            setPolicyAgreementText(privacyService, this@NewGuideLocationActivity)

            // The same display name fills both the city label and the confirmation sentence;
            // LocationChooseEvent later refreshes both.
            val cityName = CityLocator.getCurrentDisplayName()
            tvCityName.text = cityName
            tvCityConfirm.text =
                getString(R.string.App_NewGuide_City_Confirm, CityLocator.getCurrentDisplayName())

            var isFirstAnim = true

            // Picks the night or day variant of the location animation before playing it once.
            if (NewsApplication.Utils.isDayNightMode()) {
                lottieLocation.setAnimation(R.raw.json_location_night)
            } else {
                lottieLocation.setAnimation(R.raw.json_location)
            }
            lottieLocation.repeatCount = 0

            lottieLocation.playAnimation()

            // isFirstAnim limits the panel reveal to the first end of the location animation, even
            // if it is replayed.
            lottieLocation.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isFirstAnim) {
                        isFirstAnim = false
                        binding.llLocation.visibility = View.VISIBLE
                    }
                }
            })
            lottieRipple.addAnimatorListener(object : AnimatorListenerAdapter() {})
            // Registered during initViews, while the activity is still being created, as the
            // Activity Result API requires; its result re-runs the notice check.
            permissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    showNoticePermissionIfNeeded()
                }
            showNoticePermissionIfNeeded()
        }
    }

    override fun initListeners() {
        binding.apply {
            // First press only starts the geo animation; presses after that mark a result as
            // pending and start the language upload.
            actionOk.setOnClickListener {
                if (!lottieStarted) {
                    startLocationAnimation()
                    return@setOnClickListener
                }
                pendingLocationResult = true
                showLoading()
            }

            actionNo.setOnClickListener {
                navigateToMain()
            }
        }

        // createViewModel may return null, in which case neither event observer is attached. City
        // choices are applied from CREATED state onward, so the labels update even when the screen
        // is not resumed.
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            binding.tvCityName.text = CityLocator.getCurrentDisplayName()
            binding.tvCityConfirm.text =
                getString(R.string.App_NewGuide_City_Confirm, CityLocator.getCurrentDisplayName())
        }

        // LocationEvent is handled only while RESUMED, and then just re-shows loading when a
        // result is pending.
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            refreshLocationState()
        }

        viewModel.apply {
            // Any emission counts as completion: the pending flag is cleared and MainActivity is
            // opened, once only through mainLaunched.
            appLanguage.observe(this@NewGuideLocationActivity) {
                pendingLocationResult = false
                navigateToMain()
            }
        }
    }

    /**
     * Nothing happens unless OK was confirmed and appLanguage has not yet emitted.
     */
    fun refreshLocationState() {
        if (pendingLocationResult) {
            showLoading()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
