/*
 * Shows the election schedule inside this activity's fragment container, with "calender_NewsList"
 * as the fragment's source tag. The companion's from value must be set before launch: initViews
 * maps it to an analytics source label, and the back handler uses it to decide whether
 * ElectionActivity is reopened. The companion's fields are shared by every instance, so a value
 * set for one launch stays until it is overwritten.
 */
package com.telrenia.android.localnews.ui.election

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.loadmore.BaseActivity
import app.util5.UpEventUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.election.ElectionSchedule
import androidx.viewbinding.ViewBinding
import ui.binding.ActivityElectionBinding

class ElectionScheduleDetailActivity : BaseActivity<ViewBinding>() {
    /**
     * These values live at class level, not per instance, so callers assign from and schedule
     * before starting the activity.
     */
    companion object {
        const val SCHEDULE = 0
        var from = 0
        var schedule: ElectionSchedule? = null
    }

    override fun createBinding(parent: ViewGroup?) = ActivityElectionBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        // Codes 0 to 7 each log Election_CalendarDetail_Show with a From label; for example from =
        // 3 logs Foryou_Calendar. Any other value logs nothing.
        when (from) {
            0 -> {
                UpEventUtils.instance.logEventWithPair(
                    "Election_CalendarDetail_Show",
                    "From",
                    "Top_Right_Corner"
                )
            }
            1 -> {
                UpEventUtils.instance.logEventWithPair(
                    "Election_CalendarDetail_Show",
                    "From",
                    "Local_Top"
                )
            }
            2 -> {
                UpEventUtils.instance.logEventWithPair("Election_CalendarDetail_Show", "From", "Fcm")
            }
            3 -> {
                UpEventUtils.instance.logEventWithPair("Election_CalendarDetail_Show", "From", "Foryou_Calendar")
            }
            4 -> {
                UpEventUtils.instance.logEventWithPair("Election_CalendarDetail_Show", "From", "Local_Calendar")
            }
            5 -> {
                UpEventUtils.instance.logEventWithPair("Election_CalendarDetail_Show", "From", "NewsDetail")
            }
            6 -> {
                UpEventUtils.instance.logEventWithPair("Election_CalendarDetail_Show", "From", "AlertPush")
            }
            7 -> {
                UpEventUtils.instance.logEventWithPair("Election_CalendarDetail_Show", "From", "AlertAC")
            }
        }
        setToolbarTitle(getString(R.string.App_Schedule))
        // The toolbar's right menu action is hidden on this screen.
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        // A failing commit is caught and printed, so initViews still returns normally.
        try {
            supportFragmentManager.commit {
                replace(R.id.fragment_container_view, ElectionScheduleFragment().apply {
                    arguments = bundleOf("from" to "calender_NewsList")
                })
            }
        } catch (e: Throwable) {
              e.printStackTrace()
        }
    }

    override fun initListeners() {
        // The callback is registered with this activity as its lifecycle owner and is enabled from
        // the start.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only the calendar entry points (codes 3 and 4) open ElectionActivity with
                // fromCode 1 before finishing; all other codes just finish.
                if (from in listOf(3, 4)) {
                    ElectionActivity.start(this@ElectionScheduleDetailActivity, fromCode = 1)
                }
                finish()
            }
        })
    }
}
