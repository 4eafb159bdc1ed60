/*
 * Hosts a LocationSettingFragment for location settings; start sends the FOLLOW_CITY type to the
 * follow-city screen instead. The launch type travels as the "EX_KEY_FROM" extra, is read back
 * into from, and is passed on to the fragment with its title turned off. On back, for PUSH, the
 * activity finishes and posts SwitchNavBottomEvent(2) 500 ms later.
 */
package com.telrenia.android.localnews.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import ui.binding.ActivityLocalSettingBinding
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util5.AppScopes

class LocalSettingActivity : BaseActivity<ActivityLocalSettingBinding>() {

    companion object Starter {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val INIT_FLAG = 1
        const val NO_VALUE = 0

        /** The followed cities (FOLLOW_CITY) are managed on their own screen. */
        fun start(context: Activity, from: LocationSettingFragment.LocationSettingType) {
            val followCity = from == LocationSettingFragment.LocationSettingType.FOLLOW_CITY
            val intent = Intent(context, if (followCity) LocalFollowCitySettingsActivity::class.java else LocalSettingActivity::class.java)
            // Stores the enum name; from reads the same key back.
            intent.putExtra("EX_KEY_FROM", from.name)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, read on first use after the intent is set. Only "PUSH" maps to PUSH: a missing extra,
     * "LIST" or "FOLLOW_CITY" all give LIST.
     */
    val from by lazy {
        val fromName = intent.getStringExtra("EX_KEY_FROM")
        LocationSettingFragment.LocationSettingType.PUSH.takeIf { it.name == fromName } ?: LocationSettingFragment.LocationSettingType.LIST
    }

    override fun createBinding(parent: ViewGroup?): ActivityLocalSettingBinding {
        return ActivityLocalSettingBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_location_set))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        supportFragmentManager.commit {
            val settingFragment = LocationSettingFragment().apply {
                arguments = Bundle().apply {
                    // The fragment is told to show no title, since initViews sets the toolbar
                    // title here.
                    putBoolean("EX_KEY_HAS_TITLE", false)
                    putString("EX_KEY_FROM", from.name)
                }
            }

            add(R.id.fly, settingFragment)
        }
    }

    override fun initListeners() {
        // Enabled from the start and tied to this activity's lifecycle, so it replaces the default
        // back handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ensureMainActivity()
                finish()
                if (from == LocationSettingFragment.LocationSettingType.PUSH) {
                    // Runs on AppScopes.defaultScope, which is not tied to this activity, so the
                    // delayed post still happens after finish().
                    AppScopes.defaultScope.launch {
                        delay(500)
                        val event = SwitchNavBottomEvent(2)
                        val eventBus = EventBusProvider.getEventBus()
                        eventBus?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    }
                }
            }
        })
    }
}
