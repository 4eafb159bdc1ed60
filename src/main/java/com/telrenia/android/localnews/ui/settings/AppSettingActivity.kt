/*
 * Runs the settings screen: it builds the view binding from the layout, connects each menu row to
 * a screen, a dialog or an action, and keeps the badges, the location label and the logout row
 * matched to stored flags and shared events. Flags such as the preference-badge click, day/night
 * mode and the battery prompt are kept in the default MMKV store, and a failed read falls back to
 * false. initViews sets the first state. initListeners attaches the click handlers, the LiveData
 * observers and the SharedViewModels event observers. onResume reads the badges and the day/night
 * switch again, opens the battery-optimisation request while its stored flag is unset, and on the
 * next resume logs what the user chose.
 */
package com.telrenia.android.localnews.ui.settings

import android.content.Context
import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.UserCenter
import app.home.MeViewModel
import app.interaction.ClickListenerDispatcher
import app.loadmore.BaseActivity
import app.location.CityLocator
import app.util5.CheckUpdateAppHelper as CheckUpdateHelper
import app.util5.CoroutineErrorHandler
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.network.isNetworkConnected
import app.util5.setDebouncedClickListener
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.ui.login.LoginActivity
import app.viewmodel.EventBus as EventBusCore
import app.widget2.DarkModeSwitchListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.dialog.CleanCacheDialogFragment
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.widget.MenuItemView
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ActivityAppSettingBinding

class AppSettingActivity : BaseActivity<ActivityAppSettingBinding>() {

    /**
     * Set by the contact row's click to the newest dialog it creates. Each click creates a new
     * instance and replaces the old reference.
     */
    var contactDialog: ContactDialogFragment? = null
    var loadingDialog: LoadingDialogFragment? = null
    /**
     * The logout and third-party-auth observers only use this with a null-safe call, so while it
     * is null their dismiss step does nothing.
     */
    var cleanCacheDialog: CleanCacheDialogFragment? = null

    val viewModel: MeViewModel by viewModels()

    /**
     * Built on first use. That is either a click on the update row or onActivityResult, so a
     * result that arrives before any click still creates the helper.
     */
    val resultHelper by lazy {
        CheckUpdateHelper(this, true, null)
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Called from initViews, from every onResume and on each city-change event. The location badge
     * shows while CityLocator.isLocationOpenModifiedFromMy() returns false. The preference badge
     * shows until the "preference_red_brade_click" flag is true. A failed read leaves that flag
     * false, so the badge stays visible.
     */
    private fun updateBadges() {
        getBinding().menuLocation.setBadgeVisible(!CityLocator.isLocationOpenModifiedFromMy())
        var preferenceClicked = false
        try {
            preferenceClicked = MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
        } catch (e: Exception) {
            e.toString()
        }
        getBinding().menuPreference.setBadgeVisible(!preferenceClicked)
    }

    /**
     * Does nothing when no user is signed in, so the logout row keeps its current visibility.
     * Otherwise it reads the JSON saved under "third_auth_key" and parses it into ThirdAuthModel.
     * A missing key gives an empty string, for which Gson returns null. Malformed JSON throws, and
     * the outer catch turns that into null.
     */
    fun updateLogoutVisibility() {
        if (UserCenter.getCurrentUser() != null) {
            val thirdAuthModel = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("third_auth_key")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                app.util.GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // Null auth data hides the logout row and gives the contact row an underline. Parsed
            // data shows the logout row and removes the underline, so only one of the two rows
            // carries the divider.
            if (thirdAuthModel == null){
                getBinding().menuLogout.visibility = View.GONE
                getBinding().menuContact.setUnderLineVisible(true)
            } else{
                getBinding().menuLogout.visibility = View.VISIBLE
                getBinding().menuContact.setUnderLineVisible(false)
            }
        }
    }

    // 是否已跳转到系统「电池优化」设置页
    var pendingBatteryCheck: Boolean = false

    /**
     * Because run is inline, the return inside the block leaves createBinding with the finished
     * binding. Each return@run leaves only the block and falls through to the throw below.
     */
    override fun createBinding(parent: ViewGroup?): ActivityAppSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_app_setting, parent, false)
        // The cast throws ClassCastException if the layout's root is not a ScrollView.
        val root = view as ScrollView
        // 逐个查找子 View，缺失时用最后查找的 ID 抛出异常
        var id = R.id.menu_about
        run {
            val menuAbout = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_black
            val menuBlack = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_browser
            val menuBrowser = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_clear_cache
            val menuClearCache = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_compliance
            // menu_compliance must be present for the binding to build, but it is not passed to
            // the binding constructor. The same holds for menu_local_push below.
            if (ViewBindings.findChildViewById<MenuItemView>(view, id) == null) return@run
            id = R.id.menu_contact
            val menuContact = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_day_night
            val menuDayNight = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_find
            val menuFind = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_local_push
            if (ViewBindings.findChildViewById<MenuItemView>(view, id) == null) return@run
            id = R.id.menu_location
            val menuLocation = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_logout
            val menuLogout = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_notification_resident
            val menuNotificationResident = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_notification_settings
            val menuNotificationSettings = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_preference
            val menuPreference = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_privacy_setting
            val menuPrivacySetting = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_topics
            val menuTopics = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_update
            val menuUpdate = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            id = R.id.menu_widget
            val menuWidget = ViewBindings.findChildViewById<MenuItemView>(view, id) ?: return@run
            return ActivityAppSettingBinding(
                root, menuAbout, menuBlack, menuBrowser, menuClearCache, menuContact,
                menuDayNight, menuFind, menuLocation, menuLogout, menuNotificationResident,
                menuNotificationSettings, menuPreference, menuPrivacySetting, menuTopics,
                menuUpdate, menuWidget
            )
        }
        // getResourceName gives the full "package:type/entry" name of the last ID tried, so the
        // message names the exact row that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        getBinding().run {
            menuLocation.setDebouncedClickListener {
                // Without a connection only a toast is shown.
                if (!isNetworkConnected(this@AppSettingActivity)){
                    showToastRes(R.string.App_No_NetWork)
                }else{
                    // The "EX_KEY_FROM" extra with value "ME_LOCATION" tells LocalSettingActivity
                    // which entry point opened it.
                    startActivity(Intent(this@AppSettingActivity, LocalSettingActivity::class.java).putExtra("EX_KEY_FROM", "ME_LOCATION"))
                }
            }

            menuPreference.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, PreferenceSettingsActivity::class.java))
                try {
                    // The badge is hidden right away below, even if this write fails. In that case
                    // the flag stays false, and the next onResume shows the badge again.
                    MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                } catch (ignored: Exception) {                }
                menuPreference.setBadgeVisible(false)
            }

            menuBlack.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, BlackListActivity::class.java))
            }

            menuTopics.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, TopicsManagerActivity::class.java))
            }

            menuFind.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, DiscoveryMediaActivity::class.java))
            }

            menuWidget.setDebouncedClickListener {
                MelteVanHelper.addWidget(this@AppSettingActivity, MelteVanHelper.WidgetSource.Me)
            }

            menuNotificationSettings.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, NewsNotificationSettingsActivity::class.java))
            }

            menuBrowser.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, BrowserModeActivity::class.java))
            }

            menuPrivacySetting.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, PrivacySettingActivity::class.java))
            }

            val daynight = menuDayNight

            // The stored mode picks the row's look. true shows the sleep icon with the
            // App_Menu_DayNight title. false, or a failed read, shows the day icon with the
            // App_Menu_Day title.
            val canSuffer = try {
                MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (canSuffer) {
                daynight.binding.menuIcon.setImageResource(R.drawable.icon_sleep)
                daynight.binding.menuTitle.text = daynight.context?.getString(R.string.App_Menu_DayNight)?:""
            }else{
                daynight.binding.menuIcon.setImageResource(R.drawable.icon_day)
                daynight.binding.menuTitle.text = daynight.context?.getString(R.string.App_Menu_Day)?:""
            }

            // The switch is set before its listener is attached, so this first sync does not fire
            // DarkModeSwitchListener.
            daynight.binding.switchCompat.isChecked = canSuffer
            daynight.binding.switchCompat.setOnCheckedChangeListener(DarkModeSwitchListener(daynight))

            menuUpdate.setDebouncedClickListener {
                resultHelper.checkUpdate()
            }

            // The click is handed to ClickListenerDispatcher, built with this activity and the
            // value 6, not to an inline lambda.
            menuClearCache.setDebouncedClickListener(ClickListenerDispatcher(this@AppSettingActivity, 6))

            menuAbout.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, AboutActivity::class.java))
            }

            menuContact.setDebouncedClickListener {
                // This app has no contact screen of its own (no ContactActivity in its manifest or
                // layouts), so the contact dialog is the path.
                ContactDialogFragment().apply {
                    contactDialog = this
                }.showDialog(supportFragmentManager)
                // The event is logged after the dialog is shown, once per click.
                UpEventUtils.logAppSettingsClickEvent("contact_us")
            }

            menuLogout.setDebouncedClickListener {
                // LoginActivity is started right after logout is requested, without waiting for
                // logoutStatus. That observer then shows the result toast, and on success it
                // finishes this screen.
                viewModel.logout(false)
                startActivity(Intent(this@AppSettingActivity, LoginActivity::class.java).putExtra(LoginActivity.EXTRA_KEY_FROM, "logout"))
            }

            menuNotificationResident.setDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, ResidentStyleSettingsActivity::class.java))
            }
        }

        // 退出登录
        viewModel.logoutStatus.observe(this) { logout ->
            if (logout) {
                // On success, finish() removes this screen, so returning from the login flow does
                // not come back here. On failure the screen stays open and only the toast is
                // shown.
                cleanCacheDialog?.dismissAllowingStateLoss()

                showToastRes(R.string.Update_UserSetting_Logout_OK)
                finish()
            } else {
                cleanCacheDialog?.dismissAllowingStateLoss()
                showToastRes(R.string.Update_UserSetting_Logout_Fail)
            }
        }
        // 三方授权信息更新后，通知刷新用户，1s 后关闭弹框
        viewModel.thirdAuthStatus.observe(this) {
            // The RefreshUserEvent posted here also reaches this screen's own observer registered
            // below, which runs updateLogoutVisibility again. The post is skipped when
            // SharedViewModels.get() returns null. The dismiss waits one second and runs in
            // lifecycleScope, so it does not happen if the activity is destroyed during the delay.
            lifecycleScope.launch {
                val event = RefreshUserEvent()
                val core = SharedViewModels.get()
                if (core != null) {
                    val name = RefreshUserEvent::class.java.name
                    core.postEvent(false, name, event)
                }

                delay(1000L)

                withContext(Dispatchers.Main) {
                    cleanCacheDialog?.dismissAllowingStateLoss()
                }
            }
        }

        // Each event observer is keyed by the event's class name. It is only registered when
        // SharedViewModels.get() is non-null at this moment; otherwise that event is never
        // observed by this screen.
        val locationChangeCore = SharedViewModels.get()
        if (locationChangeCore != null) {
            val name = LocationSettingFragment.CityChangedEvent::class.java.name
            locationChangeCore.observeEvent(this, name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) { _: Any? ->
                updateBadges()
            }
        }

        // 位置信息变化后刷新
        val locationCore = SharedViewModels.get()
        if (locationCore != null) {
            val name = LocationEvent::class.java.name
            // Passes Lifecycle.State.RESUMED, as the city observer does, while the
            // RefreshUserEvent observer below passes CREATED.
            locationCore.observeEvent(this, name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) { _: Any? ->
                getBinding().menuLocation.setRightText(CityLocator.getCurrentDisplayName())
            }
        }

        // 刷新用户信息
        val refreshUserCore = SharedViewModels.get()
        if (refreshUserCore != null) {
            val name = RefreshUserEvent::class.java.name
            refreshUserCore.observeEvent(this, name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { _: Any? ->
                updateLogoutVisibility()
            }
        }
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        // The toolbar's right main-menu action is hidden on this screen.
        toolbarBinding.actionRightMainMenu.visibility = View.GONE

        updateBadges()

        getBinding().menuLocation.setRightText(CityLocator.getCurrentDisplayName())
        // Runs in the view model's scope on the IO dispatcher, with CoroutineErrorHandler added to
        // the context, so the work is tied to the view model and not to this activity's lifecycle.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            viewModel.refreshNoticeBadge()
        }
        updateLogoutVisibility()
        // The first commit also refreshed "AdinallSetting" recommend feeds and "TopicSubHelper"
        // topics here; neither class exists in the app or its libraries, so nothing is refreshed.
    }

    override fun onResume() {
        super.onResume()

        // Running this on every resume updates both badges when the user returns from the
        // preference or location screens.
        updateBadges()

        val menuNotificationDayNight = getBinding().menuDayNight

        var canSuffer = false
        canSuffer = try {
            MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // The switch listener is already attached here, so this fires DarkModeSwitchListener only
        // when the stored value differs from the switch's current state.
        menuNotificationDayNight.binding.switchCompat.isChecked = canSuffer

        // 从系统「电池优化」设置页返回，上报用户的选择
        if (pendingBatteryCheck) {
            pendingBatteryCheck = false
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                UpEventUtils.logSimpleEvent("Battery_Optimization_Allow_Click")
            } else {
                UpEventUtils.logSimpleEvent("Battery_Optimization_Deny_Click")
            }
        }

        var hasShownBatteryOptimizationDialog = false
        try {
            hasShownBatteryOptimizationDialog = MMKV.defaultMMKV().decodeBool("key_battery_optimization_dialog_shown", false)
        } catch (e: Exception) {
            e.toString()
        }

        if (!hasShownBatteryOptimizationDialog) {
            try {
                // The flag is written before the request opens, so a crash or failure later still
                // prevents a second prompt. If this write fails, the flag stays unset and the
                // request opens again on the next resume.
                MMKV.defaultMMKV().encode("key_battery_optimization_dialog_shown", true)
            } catch (e: Exception) {
                e.toString()
            }

            // 跳转系统设置页让用户允许应用在后台运行
            try {
                // The pending flag is set before startActivity, so it is already true when the
                // return trip triggers onResume.
                pendingBatteryCheck = true
                UpEventUtils.logSimpleEvent("Battery_Optimization_Show")
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                // The "package:" URI names this app as the one asking to be exempt from battery
                // optimisation.
                intent.data = Uri.parse("package:" + packageName)
                this@AppSettingActivity.startActivity(intent)
            } catch (e: Exception) {
                // If the system page cannot be started, the pending flag is cleared so no Allow or
                // Deny event is logged. The stored flag is already true, so the request is not
                // retried.
                pendingBatteryCheck = false
                e.message
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and resultCode are passed on to the update helper; the result Intent is
        // not.
        resultHelper.onActivityResult(requestCode, resultCode)
    }
}
