package com.telrenia.android.localnews.ui.election

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import ui.binding.ActivityElectionBinding

/**
 * The election screen: hosts ElectionHomeFragment, which has its own back button and tabs, and
 * opens on the tab given by the "present" extra.
 */
class ElectionActivity : BaseActivity<ViewBinding>() {
    companion object {
        // The "from" value its schedule list hands to the schedule detail screen
        const val SCHEDULE = 0

        enum class From { Home, NewsDetail, Fcm, Local_Banner, Foryou_Banner }

        fun start(context: Context, from: From? = null, present: Int = 0, fromCode: Int = 0) {
            val intent = Intent(context, ElectionActivity::class.java)
            intent.putExtra("present", present)
            intent.putExtra("from", from?.name ?: fromCode.toString())
            context.startActivity(intent)
        }
    }

    val initialTab: Int get() = intent.getIntExtra("present", 0)

    override fun hasToolbar() = false

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ActivityElectionBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, ElectionHomeFragment())
                .commit()
        }
    }

    override fun initListeners() {
    }
}
