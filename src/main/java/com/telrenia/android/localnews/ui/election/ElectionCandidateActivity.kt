/*
 * Screen that hosts a single candidate fragment. It sets the toolbar title, hides the right menu
 * and adds ElectionSingleCandidateFragment, tagged with a "from" argument. Launcher starts this
 * screen with the candidate id in the intent.
 */
package com.telrenia.android.localnews.ui.election

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import ui.binding.ActivityCandidateBinding

/*候选人入口*/
class ElectionCandidateActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivityCandidateBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Candidate))
        toolbarBinding.actionRightMainMenu.visibility = View.GONE

        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not added twice. A failure is printed rather than thrown.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) runCatching {
            supportFragmentManager.beginTransaction().also {
                it.add(R.id.fragment_container_view, ElectionSingleCandidateFragment().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("from", "candidates_NewsList")
                    }
                }, null)
                it.commit()
            }
        }.onFailure { it.printStackTrace() }
    }

    override fun initListeners() {
        //do nothing
    }

    object Launcher {

        /**
         * With a null activity the intent is still built, but nothing is started.
         */
        fun launch(activity: Activity?, candidateId: Int) {
            val intent = Intent(activity, ElectionCandidateActivity::class.java).also {
                it.putExtra("intent_election_candidate_id", candidateId)
            }
            activity?.startActivity(intent)
        }
    }
}
