/*
 * Lets the user pick a city from the default city list and hands it back to the caller as JSON.
 * CitySearchContract starts this screen with a source tag and turns the returned extra back into a
 * City. A tap on a row goes through CitySelectListener, which writes that extra, sets RESULT_OK
 * and finishes. The search button and the launcher for CitySearchActivity hand their events to
 * UiCallbackHandler and ActivityResultHandler.
 */
package com.telrenia.android.localnews.ui.maps

import app.news.adapter.CityListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.loadmore.BaseBindingActivity
import app.ui.callbacks.ActivityResultHandler
import app.ui.callbacks2.UiCallbackHandler
import com.telrenia.android.localnews.R
import ui.binding.ActivitySafetyMapSelectCityBinding
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import app.view.decor.SectionDecoration
import app.maps.eventnews.SelectCityItemFilter as CityListFilter
import app.util.JsonUtil
import kotlinx.coroutines.launch
import app.location.LocationUtils
import app.util5.UpEventUtils as Analytics
import app.util5.dpToPx
import app.util5.setDebouncedClickListener

class SafetyMapSelectCityActivity : BaseBindingActivity<ActivitySafetyMapSelectCityBinding>() {

    companion object {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val INIT_FLAG = 1
        const val DEFAULT_INDEX = 0
    }

    /**
     * Filled by CitySearchContract.createIntent and sent with the show event in initViews.
     */
    val fromSource: String by lazy { intent.getStringExtra("INTENT_KEY_FROM") ?: "" }
    /**
     * Built on first use, which is the adapter assignment in initViews.
     */
    val cityAdapter: CityListAdapter by lazy { CityListAdapter(false, CitySelectListener(this), false) }

    override fun createBinding(parent: ViewGroup?): ActivitySafetyMapSelectCityBinding {
        return ActivitySafetyMapSelectCityBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Crimemap_Location))
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        Analytics.instance.logEventWithPair("CrimeMap_CityChoose_Show", "From", fromSource)

        binding.rvCityList.apply {
            adapter = cityAdapter
            addItemDecoration(SectionDecoration(this@SafetyMapSelectCityActivity, 1, ContextCompat.getColor(this@SafetyMapSelectCityActivity, UiR.color.c3)).apply {
                // 20 dp converted to pixels for the current screen density.
                leftInset = dpToPx(20f).toInt()
                filter = CityListFilter(this@SafetyMapSelectCityActivity)
            })
        }
    }

    override fun initListeners() {
        binding.actionSearch.setDebouncedClickListener(UiCallbackHandler(this, 12))

        // submitData suspends, so the fixed default list is submitted from a coroutine tied to
        // this activity's lifecycle.
        lifecycleScope.launch {
            val citList: ArrayList<City> = LocationUtils.getDefaultCities()
            val defaultCityIndex = DEFAULT_INDEX
            cityAdapter.submitData(PagingData.from(citList))
        }
    }

    class CitySearchContract : ActivityResultContract<String, City?>() {

        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, SafetyMapSelectCityActivity::class.java).apply {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if ((context is Activity).not()) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("INTENT_KEY_FROM", input)
            }
        }

        /**
         * Returning null means the contract always launches the screen, with no cached answer.
         */
        override fun getSynchronousResult(context: Context, input: String): ActivityResultContract.SynchronousResult<City?>? {
            return null
        }

        /**
         * resultCode is ignored: the result is null when the extra is missing or empty, or when
         * parsing throws.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): City? {
            // return@run leaves only the run block; after a caught exception the block falls
            // through to its final null.
            return intent?.getStringExtra("ex_key_result_city")?.takeIf { it.isNotEmpty() }?.run {
                try {
                    return@run JsonUtil.fromJson(this, City::class.java)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                null
            }
        }
    }

    class CitySelectListener(private val activity: SafetyMapSelectCityActivity) : CityListAdapter.CitySelectListener {

        override fun onCityLocationClicked() {}

        /**
         * A null city is ignored and the screen stays open.
         */
        override fun onCitySelected(city: City?, isRepeatSelect: Boolean) {
            if (city != null) {
                with(city) {
                    // displayCache is cleared so it is not written into the JSON result.
                    displayCache = null
                }
                Intent().apply {
                    // The key must match the one parseResult reads back.
                    putExtra("ex_key_result_city", JsonUtil.toJson(city))
                    activity.setResult(Activity.RESULT_OK, this)
                    activity.finish()
                }
            }
        }

        override fun onCustomCitySubmitted(admin: String, city: String, code: String) {}
    }

    /**
     * Registered while the activity is being constructed, since registration must happen before
     * the activity reaches STARTED.
     */
    val cityLauncher: ActivityResultLauncher<Int> = registerForActivityResult(
        CitySearchActivity.CityResultContract()) { ActivityResultHandler(this, 4).onActivityResult(it) }
}
