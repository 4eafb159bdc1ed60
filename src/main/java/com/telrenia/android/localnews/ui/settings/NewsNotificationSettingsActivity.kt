/*
 * Shows and edits the current user's news-notification preferences and a floating-window option.
 * initViews reads the user from UserCenter, sets each switch from a 0/1 field and attaches a
 * toggle listener, and onResume re-reads the overlay permission and MMKV flags and rebinds the
 * category switches. The float-window state lives in two MMKV keys that the companion helpers,
 * syncExtFloatSwitch and DisableFloatWindowAction all read or write. onStop sends the held user's
 * notice fields to the server on a background coroutine and saves the user locally from the
 * request's result block.
 */
package com.telrenia.android.localnews.ui.settings

import app.chat.ClientHolder
import app.chat.UserCenter
import app.ui.callbacks.ActionFunction
import app.ui.callbacks.ResultHandler
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import api.RequestOptions
import app.loadmore.BaseBindingActivity
import ui.binding.VipNoticeSettingsBinding
import app.callbacks.ClickHandlerFunction
import app.callbacks.ViewCallbackHandler
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.widget.VipNoticeSettingItemView
import com.tencent.mmkv.MMKV
import app.dao.MiscFunction
import app.ui.dispatch.SwitchActionHandler
import app.home.DispatchHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import notice.ActivityLauncherFactory
import notice.NoticeManager
import app.analytics.EditorNewsNoticeSource.Companion.createRequestFlow as buildRequest
import app.ui.callbacks2.BreakingNewsToggleListener
import app.ui.callbacks2.EditNewsToggleListener
import app.ui.callbacks2.HeadlineToggleListener
import app.ui.callbacks2.HistoryTodayToggleListener
import app.ui.callbacks2.NoDisturbToggleListener
import app.ui.callbacks2.ParamMapInvoker
import app.ui.callbacks2.SoundVibrationToggleListener
import app.ui.callbacks2.WeatherToggleListener
import app.util5.AppScopes
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

open class NewsNotificationSettingsActivity : BaseBindingActivity<VipNoticeSettingsBinding>() {

    /**
     * The User whose fields the switches show; onStop uploads it, and a null value means nothing
     * is sent.
     */
    var user: User? = null

    /**
     * Assigned in initViews, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Null until initViews creates it, so handleExtFloatClick does nothing on the permission
     * branch before then.
     */
    var permissionHelper: NoticeManager? = null

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Defaults to true both when the key was never written and when MMKV throws, so a fresh
         * install counts the float window as on.
         */
        fun isFloatWindowSwitchOn(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool("mmkv_key_float_window_switch_v2", true)
            } catch (e: Exception) {
                e.toString()
                true
            }
        }

        /**
         * Each key is written in its own try block, so a failure writing the permission flag still
         * lets the float-window key be set to true.
         */
        fun markPermissionsAccepted() {
            try {
                MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("mmkv_key_float_window_switch_v2", true)
            } catch (e: Exception) {
                e.toString()
            }
        }

        /**
         * Copies 17 notice fields of user into a map keyed by snake_case server names and sends it
         * as one request.
         */
        fun updateNoticeSettings(user: User) {
            user.toString()
            val args = hashMapOf<String, Any?>().apply {
                put("notice_freq", user.noticeFreq)
                put("sound_vibration", user.soundVibration)
                put("dnd_mode", user.dndMode)
                put("hot_news_notice", user.hotNewsNotice)
                put("history_news_notice", user.historyNewsNotice)
                put("weather_notice", user.weatherNotice)
                put("bad_weather_notice", user.badWeatherNotice)
                put("daily_paper_notice", user.dailyPaperNotice)
                put("safe_map_notice", user.safeMapNotice)
                put("simple_news_notice", user.simpleNewsNotice)
                put("google_trend_notice", user.googleTrendNotice)
                put("morning_paper_notice", user.morningPaperNotice)
                put("evening_paper_notice", user.eveningPaperNotice)
                put("interact_info_for_self", user.interactInfoForSelf)
                put("program_news_notice", user.programNewsNotice)
                put("edit_news_notice", user.editNewsNotice)
                put("country_news_notice", user.countryNewsNotice)
            }
            // A new scope not tied to any lifecycle lets the request finish after the activity
            // stops or is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                ClientHolder.instance.collectResult<Any?>(
                    buildRequest(ClientHolder.instance, ParamMapInvoker(args, 0)),
                    RequestOptions(true, CancellationFilter()),
                    MiscFunction(7)
                ) {
                    // The user is saved to UserCenter only from inside the block passed to
                    // collectResult, not before the request is sent.
                    UserCenter.saveUser(user)
                }
            }
        }
    }

    /**
     * Sets the float-window switch on only when all three conditions hold. For example, on a fresh
     * install the permission flag defaults to false, so the switch stays off even though the
     * float-window key defaults to true.
     */
    fun syncExtFloatSwitch() {
        val hasAcceptPermission = try {
            MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // check overlay permission
        val hasOverlay = Settings.canDrawOverlays(NewsApplication.getAppContext())
        val isSwitchOn = isFloatWindowSwitchOn()
        // Revoking overlay permission in system settings unchecks the switch on the next onResume
        // without changing either stored key.
        binding.switch2.isChecked = hasAcceptPermission && hasOverlay && isSwitchOn
    }

    /**
     * Either asks for permission through permissionHelper or, when no prompt is needed, opens the
     * system notification settings.
     */
    fun handleExtFloatClick() {
        if (NotificationPermissionHelper.shouldPromptPermission()) {
            UpEventUtils.instance.logEventWithPair("AllowNotice_Permission_Click", "location", "PageSwitch")
            permissionHelper?.requestPermission(false)
        } else {
            NotificationPermissionHelper.openNotificationSettings(NewsApplication.getAppContext())
        }
    }

    /**
     * Re-reads the current user and overwrites the user field. If UserCenter has no user, the
     * field becomes null, so onStop skips the upload even if initViews had set it to a default
     * User.
     */
    fun bindNoticeSwitches() {
        val tempUser = UserCenter.getCurrentUser()
        user = tempUser
        if (tempUser == null) {
            return
        }

        // Each switch is checked when its User field equals 1. Setting isChecked before attaching
        // the new listener keeps that listener from running for the initial state.
        binding.settingItem4.run {
            switch.isChecked = tempUser.historyNewsNotice == 1
            switch.setOnCheckedChangeListener(
                HistoryTodayToggleListener(this@NewsNotificationSettingsActivity, switch, tempUser)
            )
        }
        binding.settingItem5.run {
            switch.isChecked = tempUser.weatherNotice == 1
            switch.setOnCheckedChangeListener(
                WeatherToggleListener(this@NewsNotificationSettingsActivity, switch, tempUser)
            )
        }
        binding.settingItem3.run {
            switch.isChecked = tempUser.programNewsNotice == 1
            switch.setOnCheckedChangeListener(
                HeadlineToggleListener(this@NewsNotificationSettingsActivity, switch, tempUser)
            )
        }
        binding.settingItem2.run {
            switch.isChecked = tempUser.editNewsNotice == 1
            switch.setOnCheckedChangeListener(
                EditNewsToggleListener(this@NewsNotificationSettingsActivity, switch, tempUser)
            )
        }
        binding.settingItem1.run {
            switch.isChecked = tempUser.countryNewsNotice == 1
            switch.setOnCheckedChangeListener(
                BreakingNewsToggleListener(this@NewsNotificationSettingsActivity, switch, tempUser)
            )
        }
    }

    /**
     * Runs on every return to the screen, so changes made in system settings or elsewhere show up
     * again.
     */
    override fun onResume() {
        super.onResume()
        syncExtFloatSwitch()
        bindNoticeSwitches()
    }

    /**
     * Uploads whatever values the held user has when the screen stops. The filter-status update
     * runs on a separate scope and is not ordered with that upload.
     */
    override fun onStop() {
        super.onStop()
        user?.let { updateNoticeSettings(it) }
        AppScopes.defaultScope.launch { updateFilterNoticeStatus() }
    }

    /**
     * Builds the binding by hand from the inflated layout and fails fast if any expected child
     * view is absent.
     */
    override fun createBinding(container: ViewGroup?): VipNoticeSettingsBinding {
        val view = layoutInflater.inflate(R.layout.activity_news_notification_settings, container, false)
        // id is set before each lookup, so when a lookup fails and leaves the run block, id still
        // names the missing view for the exception. For example, with no card_sound in the layout,
        // the message carries the resource name of card_sound.
        var id = R.id.card_category_notification
        run missing@{
            // Lookups whose result is discarded only check that the view exists. Their views are
            // not passed to the binding.
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@missing
            id = R.id.card_float_window
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@missing
            id = R.id.card_notification
            val cardNotification = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@missing
            id = R.id.card_sound
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@missing
            id = R.id.card_vip
            val cardVip = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@missing
            id = R.id.cl_category_notification
            val clCategoryNotification = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missing
            id = R.id.desc_category_notification
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.desc_disturb
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.desc_ext_float
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.desc_notification
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.desc_sound
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.disturb_time
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.item_breaking_news
            val itemBreakingNews = ViewBindings.findChildViewById<VipNoticeSettingItemView>(view, id) ?: return@missing
            id = R.id.item_edit
            val itemEdit = ViewBindings.findChildViewById<VipNoticeSettingItemView>(view, id) ?: return@missing
            id = R.id.item_headline
            val itemHeadline = ViewBindings.findChildViewById<VipNoticeSettingItemView>(view, id) ?: return@missing
            id = R.id.item_history_today
            val itemHistoryToday = ViewBindings.findChildViewById<VipNoticeSettingItemView>(view, id) ?: return@missing
            id = R.id.item_mute
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@missing
            id = R.id.item_weather
            val itemWeather = ViewBindings.findChildViewById<VipNoticeSettingItemView>(view, id) ?: return@missing
            id = R.id.iv_category_notification
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = R.id.switch_disturb
            val switchDisturb = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missing
            id = R.id.switch_ext_float
            val switchExtFloat = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missing
            id = R.id.switch_notification
            val switchNotification = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missing
            id = R.id.switch_sound
            val switchSound = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missing
            id = R.id.title_category_notification
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.title_no_disturb
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.title_sound
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.tv_ext_float
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = R.id.tv_notification
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            // The layout root must be a ScrollView, or this cast throws ClassCastException. The
            // arguments are positional and must match the binding constructor's order.
            return VipNoticeSettingsBinding(
                view as ScrollView,
                cardNotification,
                cardVip,
                clCategoryNotification,
                itemBreakingNews,
                itemEdit,
                itemHeadline,
                itemHistoryToday,
                itemWeather,
                switchDisturb,
                switchExtFloat,
                switchNotification,
                switchSound
            )
        }
        // Reached only when a required child view is absent from the layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Sets up the toolbar, the permission helpers and the sound and do-not-disturb switches, then
     * binds the category switches.
     */
    override fun initViews() {
        setToolbarTitle(getString(R.string.App_NotificaionSetting))
        binding.cardSecond.visibility = View.GONE
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // A new DispatchHandler is created on every call of the lambda, not once.
        val dispatchHandler: (Boolean) -> Unit = { DispatchHandler(this, 10)(it) }
        val activityLauncherFactory = ActivityLauncherFactory(this)
        permissionHelper = NoticeManager(
            this,
            dispatchHandler,
            "PageSwitch",
            activityLauncherFactory
        )

        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so this
        // method must run during creation.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { ResultHandler(this, 3).onActivityResult(it) }
        )

        // When the intent or its extra is absent, the event is still logged, with an empty From
        // value.
        val from = intent?.getStringExtra("from").orEmpty()
        UpEventUtils.instance.logEventWithPair("NotificaionSetting_Show", "From", from)

        // Falls back to a default User so these two switches can still be bound when no user is
        // signed in. bindNoticeSwitches may then reset the field to null.
        val tempUser = UserCenter.getCurrentUser() ?: User()
        user = tempUser
        binding.switch4.run {
            isChecked = tempUser.soundVibration == 1
            setOnCheckedChangeListener(SoundVibrationToggleListener(this@NewsNotificationSettingsActivity, tempUser))
        }
        binding.switch1.run {
            isChecked = tempUser.dndMode == 1
            setOnCheckedChangeListener(NoDisturbToggleListener(this@NewsNotificationSettingsActivity, tempUser))
        }

        // Called after user is set here, and it replaces user with a fresh read from UserCenter.
        bindNoticeSwitches()
    }

    /**
     * Wires click handlers through setDebouncedClickListener and listens for the fragment result
     * that disables the float window.
     */
    override fun initListeners() {
        binding.container.setDebouncedClickListener(SwitchActionHandler(this, 2))
        binding.cardFirst.setDebouncedClickListener(ViewCallbackHandler(this, 29))
        binding.switch3.setDebouncedClickListener(ActionFunction(3, binding, this))
        // The result for key ext_over_flay is delivered while this activity is at least STARTED.
        // It unchecks the float-window switch and stores false in lifecycleScope, which is
        // cancelled when the activity is destroyed.
        supportFragmentManager.setFragmentResultListener(
            "ext_over_flay",
            this,
            { _, _ -> lifecycleScope.launch { DisableFloatWindowAction(binding).invoke() } }
        )
        // The float-window switch uses a click listener, not a checked-change listener, so setting
        // isChecked in syncExtFloatSwitch does not trigger this handler.
        binding.switch2.setDebouncedClickListener(ClickHandlerFunction(6, binding, this))
    }

}
