/*
 * Shows the preference screen for one news category that arrives as JSON in the launching intent.
 * initViews parses that JSON, finishes the activity when no category comes out, and otherwise sets
 * the title and adds a PreferenceFragment with the category and a from-activity flag in its
 * arguments. initListeners observes the view model's refreshDone and starts
 * SetTitleRightTextCoroutine on the activity scope. The follow button disables itself, then starts
 * FollowCategoryCoroutine in the view model's scope. checkFollowState reads the preferred state on
 * IO and shows the matching toast on the main thread.
 */
package com.telrenia.android.localnews.ui.home

import app.util.GsonProvider
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.callbacks.DispatchFunction
import com.telrenia.android.localnews.R
import ui.binding.ActivityPreferenceBinding
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import app.dao.DeferredActionFunction0
import app.home.SetTitleRightTextCoroutine
import app.util.JsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loadmore.BaseActivity
import app.util5.showToastRes
import app.ui.callbacks2.FollowCategoryCoroutine
import app.ui.callbacks2.PreferenceViewModel

class PreferenceActivity : BaseActivity<ActivityPreferenceBinding>() {

    val viewModel: PreferenceViewModel by viewModels()

    var category: NewsCategory? = null

    val lazyValue by lazy(DeferredActionFunction0(this, 9))

    override fun createBinding(container: ViewGroup?) = ActivityPreferenceBinding.inflate(layoutInflater, container, false)

    override fun initViews() {
        val categoryJson = intent.getStringExtra("ex_data_key_news_category")
        // A missing or empty extra skips parsing; a parse error is only printed, and in both cases
        // category stays null.
        if (categoryJson != null && categoryJson.isNotEmpty()) {
            try {
                category = JsonUtil.fromJson(categoryJson, NewsCategory::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        val aCategory = category
        if (aCategory == null) {
            finish()
            // Returning here keeps a finishing activity from setting a title or adding the
            // fragment.
            return
        }

        // A category with a null name gets an empty title.
        setToolbarTitle(aCategory.name ?: "")
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        try {
            val newsCategory = category!!
            val fragment: Fragment = PreferenceFragment()
            val bundle = Bundle()
            // The parsed category is written back to JSON with GsonProvider's Gson instead of
            // passing the original extra string along.
            bundle.putString("arg_category", GsonProvider.getGson().toJson(newsCategory))
            bundle.putBoolean("arg_from_activity", true)
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, fragment, PreferenceFragment::class.java.name)
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            // Any failure while building or adding the fragment is only printed, leaving the
            // activity open with its title but no content.
            e.printStackTrace()
        }
    }

    override fun initListeners() {
        // The observer is bound to this activity's lifecycle, and each refreshDone value is passed
        // to DispatchFunction.
        viewModel.refreshDone.observe(this, { DispatchFunction(this, 26)(it) })

        lifecycleScope.launch { SetTitleRightTextCoroutine(this@PreferenceActivity).run() }
    }

    // Looks up the follow state off the main thread, then shows the matching toast
    suspend fun checkFollowState() {
        val isFollowed: Boolean = withContext(Dispatchers.IO) {
            // category may be null here; the view model decides what that returns.
            viewModel.isCategoryPreferred(category)
        }
        withContext(Dispatchers.Main) {
            // true shows the added-to-home message, false the removed-from-home message.
            showToastRes(if (isFollowed) R.string.App_Add_Home else R.string.App_Remove_Home)
        }
    }

    /** The title's follow button: runs rightTextClickCoroutine on this activity's scope. */
    val followClickListener = lazy<(View) -> Unit> { { view -> lifecycleScope.launch { rightTextClickCoroutine(view) } } }

    /**
     * Disables the button on the main thread before the request so further taps cannot start
     * another one; this method never enables it again, even when category is null.
     */
    suspend fun rightTextClickCoroutine(view: View) {
        withContext(Dispatchers.Main) {
            view.setEnabled(false)
        }
        val newsCategory = category
        if (newsCategory != null) {
            // Launched in the view model's scope, so the follow request is not cancelled when this
            // activity's lifecycleScope ends.
            viewModel.viewModelScope.launch { FollowCategoryCoroutine(viewModel, newsCategory)() }
        }
    }
}
