/*
 * Hosts the discussion list for one faction. start() puts the faction code into the launch intent,
 * initViews reads that code to choose the toolbar title, and then adds the list fragment. The
 * fragment reads the same extra from this activity's intent to pick its own faction key, so the
 * intent extra is the one value they share.
 */
package com.telrenia.android.localnews.ui.election

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import ui.binding.ActivityDiscussFactionBinding
import app.election.ElectionDiscussInfo as Faction

class ElectionDiscussFactionActivity : BaseActivity<ActivityDiscussFactionBinding>(){

    override fun createBinding(parent: ViewGroup?): ActivityDiscussFactionBinding {
        return ActivityDiscussFactionBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        // A missing extra defaults to 3, and any code other than 1 or 2 gets the neutral title;
        // for example, code 2 shows the Democracy title.
        val faction = intent.getIntExtra(ElectionDiscussFactionFragment.INTENT_FACTION, 3)
        when(faction){
            1 -> setToolbarTitle(getString(R.string.App_Republic))

            2 -> setToolbarTitle(getString(R.string.App_Democracy))

            else -> setToolbarTitle(getString(R.string.App_Neutral))
        }
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        try {
            val f = ElectionDiscussFactionFragment()
            f.arguments = bundleOf("from" to "discuss")
            // commitAllowingStateLoss lets the transaction commit even after state has been saved;
            // if anything throws, the error is only printed and the container stays empty.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, f, null)
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun initListeners() {
    }

    companion object {
        fun start(activity: FragmentActivity?, camp : Faction){
            Intent(activity, ElectionDiscussFactionActivity::class.java).apply {
                // The key literal has to match ElectionDiscussFactionFragment.INTENT_FACTION,
                // which is what both the activity and the fragment read back.
                putExtra("intent_faction",camp.code)
            }.run {
                // With a null activity the intent is built but nothing is started.
                activity?.startActivity(this)
            }
        }
    }
}
