/*
 * Lets the user pick news categories and, when the screen pauses with unsaved changes, reports and
 * saves the choice. initViews requests categories through PreferenceViewModel and hands the
 * result, with the list stored in UserCenter, to ActionHandler2; saveDone goes to ActionHandler3.
 * The current selection sits in categoryMap under rootCategory, and onPause compares it with
 * categories and originPreferences to build follow, unfollow and change events before calling
 * savePreferenceCategories. The "boot_guide_done" flag in MMKV decides whether only the changes or
 * the full selection is reported.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.UserCenter
import app.dao.NewsCardHolder as ActionHandler2
import app.dao.ActionHandler3
import app.loadmore.BaseActivity
import app.news.adapter.PreferenceCheckAdapter
import app.ui.callbacks2.PreferenceViewModel
import app.util5.KvStore
import app.util5.UpEventUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.event.FollowCategoryEvent
import com.telrenia.android.localnews.network.event.PreferenceEvent
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import androidx.viewbinding.ViewBindings
import ui.binding.RecyclerListBinding

class PreferenceSettingsActivity :
    BaseActivity<RecyclerListBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }


    val viewModel: PreferenceViewModel by viewModels()

    var config: PreferenceCheckAdapter? = null

    /**
     * Gate for onPause: while false, pausing reports and saves nothing.
     */
    var dirty = false

    var pendingCategories = ArrayList<NewsCategory>()

    val categories = ArrayList<NewsCategory>()

    /**
     * The entry for rootCategory holds the selection that onPause reports and saves.
     */
    val categoryMap = HashMap<NewsTopCategory, ArrayList<NewsCategory>>()

    /**
     * onPause uses only the items whose isCheck is true, taking them as the selection before this
     * edit.
     */
    var originPreferences = ArrayList<NewsCategory>()

    // key of the saved selection in categoryMap
    val rootCategory = NewsTopCategory(-1, ArrayList<CategoryName>(), 1000000)


    override fun onPause() {
        super.onPause()
        if (dirty) {
            // With no rootCategory entry nothing is reported or saved, even when dirty.
            val newPreference = categoryMap[rootCategory]

            if (newPreference != null) {
                newPreference.map { it.id }.toString()

                val beforeIds = newPreference.map { it.id }.filter { it != DEFAULT_FLAG }

                val currentIds = categories.map { it.id }.filter { it != DEFAULT_FLAG }

                // Ids selected now but absent from categories; e.g. selection ids [1, 2, 0] and
                // category ids [2, 3] give follow [1] and unfollow [3], with DEFAULT_FLAG id 0
                // left out of both.
                val followList = beforeIds.filter { it !in currentIds }

                val unfollowList = currentIds.filter { it !in beforeIds }

                //上报事件
                FollowCategoryEvent.onEvent(followList.toMutableList(), "follow")

                FollowCategoryEvent.onEvent(unfollowList.toMutableList(), "unfollow")

                //实际选中的老的分类
                val originCheckedList = originPreferences.filter { it.isCheck }

                val thisCategories = newPreference.map { it.name }.toCollection(ArrayList())

                // A failing MMKV read counts as false, so the full-selection branch runs.
                val isChecked: Boolean = try {
                    MMKV.defaultMMKV().decodeBool("boot_guide_done", false)
                } catch (ex: Exception) {
                    ex.toString()
                    false
                }
                // Once the flag is set, only names not checked before are reported, and ids new
                // compared with originCheckedList by id are stored under "new_add_category".
                if (isChecked) {
                    //变动项
                    val changeForEvent =
                        thisCategories - originCheckedList.map { it.name }.toCollection(ArrayList())

                    //新增项
                    val newFollow = newPreference.filter { new ->
                        !originCheckedList.any { origin -> origin.id == new.id }
                    }
                    if (newFollow.isNotEmpty()) {
                        KvStore.putList("new_add_category",
                            newFollow.map { item -> item.id }.toCollection(ArrayList()))
                    }

                    PreferenceEvent.onPreferenceEvent(changeForEvent)
                } else {
                    PreferenceEvent.onPreferenceEvent(thisCategories)
                }

                // Written after the flag was read above, so the first save reports the whole
                // selection and later saves report only changes.
                try {
                    val kv: MMKV = MMKV.defaultMMKV()
                    kv.encode("boot_guide_done", true)
                } catch (ex: Exception) {
                    ex.toString()
                }

                // Saves ids in selection order, including any DEFAULT_FLAG ids that the events
                // above skip.
                viewModel.savePreferenceCategories(newPreference.map { it.id })

            }

        }
    }


    override fun createBinding(parent: ViewGroup?): RecyclerListBinding {
        val view = layoutInflater.inflate(R.layout.activity_preference_settings, parent, false)
        val contentList = R.id.content_list
        // A missing content_list view throws with its resource name rather than returning a
        // half-built binding.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, contentList)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(contentList))
        return RecyclerListBinding(view as ConstraintLayout, recyclerView)
    }

    override fun initViews() {
        val fromSource = intent.getStringExtra("KEY_FROM") ?: ""
        UpEventUtils.instance.logEventWithPair("NewsPreference_Show", "From",
            fromSource)
        setToolbarTitle(getString(R.string.App_Interest_Select))

        mToolbarBinding.actionRightMainMenu.setVisibility(View.GONE);
        viewModel.requestCategories()

        val categoryList = UserCenter.getPreferenceCategoryList()

        categoryList?.toString()

        binding.recyclerView.layoutManager = LinearLayoutManager(this@PreferenceSettingsActivity)

        viewModel.categories.observe(this, FunctionObserver { ActionHandler2(7, this, categoryList)(it) })
        viewModel.saveDone.observe(this, FunctionObserver(ActionHandler3(this, 28)))
    }

    override fun initListeners() {
    }
}
