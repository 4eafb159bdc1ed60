/*
 * Lists election posts for one faction. It maps the hosting activity's faction extra to a short
 * key and passes that key to the post view model on the first load, on paging and on refresh.
 * Results arrive through the view model's LiveData and go to the base list's resource handler.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.election.ElectionPostViewModel

class ElectionDiscussFactionFragment : NewsListFragment(){

    private val viewModel: ElectionPostViewModel by viewModels()
    var faction : String = ""

    override fun initViews() {
        // Codes 1 and 2 map to RP and DP; a missing extra (defaulting to 3) or any other code
        // gives NP.
        val faction = activity?.intent?.getIntExtra(INTENT_FACTION, 3)
        this.faction = when(faction){
            1 -> "RP"
            2 -> "DP"
            else -> "NP"
        }
        // The faction key is assigned before the base setup runs, so it is already set when the
        // base setup executes.
        super.initViews()
    }

    override fun initState() {
        viewModel.newsModels.observe(this){
            handleResource(it)
        }
    }

    override fun onReady() {
        viewModel.loadElectionPost(faction)
    }

    override fun loadData() {
        viewModel.loadElectionPost(faction)
    }

    override fun onRefresh() {
        val model = viewModel
        // Drop the running load and start over from the first page
        model.loadJob?.cancel()
        // Resetting these paging fields makes the next call start from the first page instead of
        // continuing the cancelled one.
        model.hasMore = true
        model.nextToken = ""
        model.loadElectionPost(faction)
    }

    companion object{
        const val INTENT_FACTION = "intent_faction"
    }
}
