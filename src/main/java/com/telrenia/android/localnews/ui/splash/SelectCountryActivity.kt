/*
 * Lets the user pick a country and language from a grouped list and submit that choice, finishing
 * with RESULT_OK once the view model reports the city updated. initViews reads the start source
 * from the intent, styles the toolbar or the app bar to match it, and starts loading the data.
 * initListeners then fills CountryAdapter from viewModel.loadResult. Each row, whether it holds a
 * single language or a nested language list, draws its check mark by comparing against the shared
 * selectedLanguage field, and row taps change that field through updateSelectedLanguage. The
 * confirm button sends selectedLanguage to viewModel.updateCity. Below Android S_V2, a new intent
 * may also raise a notification-permission notice.
 */
package com.telrenia.android.localnews.ui.splash

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CountryLanguageBean
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.tencent.mmkv.MMKV
import app.locale.LocaleInfo
import kotlinx.coroutines.launch
import app.ui.callbacks2.SelectCountryViewModel
import app.ui.callbacks2.StartSource as StartFrom
import settings.AppSettings
import app.location.LocationUtils
import push2.PushTokenManager as ConfigSync
import app.loadmore.BaseBindingActivity
import app.util5.DateUtils
import app.util5.EventTracker
import app.util5.dpToPx
import app.util5.CrashReporter.recordThrowable as logError
import app.util5.setOnSingleClickListener
import app.view.decor.ColorDividerDecoration
import ui.binding.ActivitySelectCountryBinding
import ui.binding.ItemCountryAndLanguageBinding
import ui.binding.ItemCountryLaguageListBinding
import ui.binding.ItemCountrySingleLanguageBinding
import ui.binding.ItemSelectCountryAndLanguageBinding
import ui.binding.ItemSelectCountryLaguageListBinding
import ui.binding.ItemSelectCountryTitleBinding

/**
 * The nested holder classes are inner, so their click handlers can call updateSelectedLanguage and
 * their binds can read selectedLanguage directly.
 */
class SelectCountryActivity : BaseBindingActivity<ActivitySelectCountryBinding>() {
    /**
     * The first finishWithResult call sets this, so later calls return without setting the result
     * or finishing again.
     */
    private var finishing: Boolean = false
    /**
     * Starts as GUIDE, but initViews replaces it from the intent extra and falls back to HOME_ME.
     */
    var startFrom: StartFrom = StartFrom.GUIDE
    private var noticeDialog: NoticePermissionDialog? = null
    /**
     * Every row's check mark is compared with this language. It starts as the current language
     * entry and is what the confirm button submits.
     */
    var selectedLanguage: LocaleInfo = LocationUtils.getCurrentLanguageEntry()
    val viewModel by viewModels<SelectCountryViewModel>()
    /**
     * This is the single outer adapter. updateSelectedLanguage notifies it so that every row,
     * nested lists included, rebinds its check mark.
     */
    val countryAdapter by lazy { CountryAdapter() }
    private val countryList by lazy { ArrayList<CountryLanguageBean>() }
    /** Shown while the chosen city or language is applied. */
    val loadingDialog = lazy { com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment() }

    /**
     * Logs the close event before the normal back handling. The app bar close button is routed
     * here too.
     */
    override fun onBackPressed() {
        EventTracker.logEvent("ChooseCountry_Close_Click")
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The notice is considered only below Android S_V2 and only while the app's notifications
        // are disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                // Stays empty if the stored value is missing or reading it throws, and an empty
                // value counts as not shown today.
                var lastShowDate = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show")
                    if (value != null) {
                        lastShowDate = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                // Create the notice dialog at most once, and only if it was not already shown today
                if (lastShowDate != DateUtils.formatDate(System.currentTimeMillis()) && noticeDialog == null) {
                    noticeDialog = NoticePermissionDialog()
                }
                noticeDialog?.showDialog(supportFragmentManager)
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivitySelectCountryBinding {
        return ActivitySelectCountryBinding.inflate(layoutInflater, parent, false)
    }


    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Region_Lang_Select))
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        val bgColor = ContextCompat.getColor(this, UiR.color.c1_1)
        setStatusBarColor2(this, bgColor)

        // A missing extra, or one that is not a StartFrom, falls back to HOME_ME.
        startFrom = intent.getSerializableExtra("key_start_from") as? StartFrom ?: StartFrom.HOME_ME

        // Must run after startFrom is read above, because the logged label is derived from it.
        val fromSource = getFromSource()
        EventTracker.logEventWithParam("ChooseCountry_Show", "From", fromSource)
        // A guide start hides the toolbar and shows the app bar, whose close button is wired in
        // initListeners. Every other start shows the toolbar instead and turns the guide flag off
        // in AppSettings.
        if (startFrom == StartFrom.GUIDE) {
            toolbarBinding.root.setBackgroundColor(bgColor)
            setStatusBarColor2(this, bgColor)
            toolbarBinding.toolbar.visibility = View.GONE
            getBinding().appBarLayout.visibility = View.VISIBLE
        } else {
            val bgColor = ContextCompat.getColor(this, UiR.color.c1)
            setStatusBarColor2(this, bgColor)
            toolbarBinding.root.setBackgroundColor(bgColor)
            toolbarBinding.root.visibility = View.VISIBLE
            getBinding().appBarLayout.visibility = View.GONE
            if (startFrom != StartFrom.GUIDE) {
                AppSettings.setShowGuide(false)
            }
        }
        // Adds 8 dp gaps between rows and uses the same 8 dp as edgeSpace.
        getBinding().rvCityList.addItemDecoration(
            ColorDividerDecoration(
                getBinding().rvCityList.context,
                dpToPx(8f).toInt(), 0
            ).apply {
                edgeSpace = dpToPx(8F).toInt()
            }
        )
        getBinding().rvCityList.adapter = countryAdapter
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            loadCountryData()
        }
    }

    override fun initListeners() {
        // Each result replaces the whole item list and redraws it, then launches
        // ConfigSync.syncPushToken in a coroutine.
        viewModel.loadResult.observe(this) { items ->
            countryAdapter.items.clear()
            countryAdapter.items.addAll(items)
            countryAdapter.notifyDataSetChanged()
            lifecycleScope.launch {
                ConfigSync.syncPushToken()
            }
        }
        // When the view model reports the city updated, this launches ConfigSync.syncPushToken and
        // finishes the activity with RESULT_OK.
        viewModel.cityUpdated.observe(this) {
            lifecycleScope.launch {
                ConfigSync.syncPushToken()
            }
            finishWithResult()
        }
        getBinding().actionClose.setOnClickListener {
            onBackPressed()
        }
        // Submits whatever selectedLanguage holds at the moment of the click. Nothing here checks
        // whether it differs from the starting language.
        getBinding().llConfirm.setOnSingleClickListener {
            viewModel.updateCity(selectedLanguage)
        }
    }

    /**
     * Ignores a tap on a language that already matches according to matchesLocale. Otherwise it
     * stores the new language and rebinds the whole outer list. Through bindCountry and
     * bindSelectable, that rebind also renotifies every nested language list, so both the old and
     * the new check marks update.
     */
    fun updateSelectedLanguage(selected: LocaleInfo) {
        if (!selectedLanguage.matchesLocale(selected)) {
            selectedLanguage = selected
            countryAdapter.notifyDataSetChanged()
        }
    }

    /** The logged label of startFrom, as given by getFromSource. */
    val fromSource: String
        get() = getFromSource()

    /**
     * Renamed on the JVM so this function does not clash with the getter of the fromSource
     * property.
     */
    @JvmName("fromSourceLabel")
    private fun getFromSource(): String {
        // Maps by the constant's ordinal, so reordering StartFrom changes the logged labels.
        // Ordinals 1 and 4 both log Me_Setting, and any ordinal above 4 logs an empty string.
        return when (startFrom.ordinal) {
            0 -> {
                "NewUserGuide"
            }
            1 -> "Me_Setting"
            2 -> {
                "First_CityChoose"
            }
            3 -> {
                "CityChoose"
            }
            4 -> {
                "Me_Setting"
            }
            else -> ""
        }
    }

    /**
     * Only the first call sets RESULT_OK and finishes, so repeated cityUpdated events have no
     * further effect.
     */
    fun finishWithResult() {
        if (finishing) return
        finishing = true
        setResult(RESULT_OK)
        finish()
    }

    /**
     * These are the row kinds of the outer list. CountryAdapter maps each kind to a layout id,
     * which it uses as the view type.
     */
    sealed class ListItem {
        data class TitleItem(val title: String) : ListItem() {
            override fun toString(): String {
                return "TitleItem(title=$title)"
            }
        }

        data class CountrySingleLanguageItem(val countryLanguageBean: CountryLanguageBean) : ListItem() {
            override fun toString(): String {
                return "CountrySingleLanguageItem(countryLanguageBean=$countryLanguageBean)"
            }
        }

        data class CountryLanguageListItem(val countryLanguageBean: CountryLanguageBean) : ListItem() {
            override fun toString(): String {
                return "CountryLanguageListItem(countryLanguageBean=$countryLanguageBean)"
            }
        }

        /**
         * Carries the country plus the language that bindSelectable shows first in the nested
         * list.
         */
        data class SelectCountryListItem(val countryLanguageBean: CountryLanguageBean, val languageModel: LocaleInfo): ListItem() {
            override fun toString(): String {
                return "SelectCountryListItem(countryLanguageBean=$countryLanguageBean, languageModel=$languageModel)"
            }
        }
    }

    inner class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Only the loadResult observer fills this list; it clears and refills it before notifying.
         */
        val items = ArrayList<ListItem>()

        /**
         * Returns a layout resource id as the view type. The when covers every sealed subclass, so
         * it needs no else branch.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is ListItem.CountryLanguageListItem -> {
                    R.layout.item_country_laguage_list
                }
                is ListItem.TitleItem -> {
                    R.layout.item_select_country_title
                }
                is ListItem.CountrySingleLanguageItem -> {
                    R.layout.item_country_single_language
                }
                is ListItem.SelectCountryListItem -> {
                    R.layout.item_select_country_laguage_list
                }
            }
        }

        /**
         * Maps view types back to holders, and any unknown type falls back to a title holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                R.layout.item_select_country_title -> {
                    TitleHolder(ItemSelectCountryTitleBinding.inflate(LayoutInflater.from(parent.context), parent))
                }
                R.layout.item_country_laguage_list -> {
                    CountryListHolder(ItemCountryLaguageListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                R.layout.item_country_single_language -> {
                    SingleLanguageHolder(ItemCountrySingleLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                R.layout.item_select_country_laguage_list -> {
                    LanguageListHolder(ItemSelectCountryLaguageListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                else -> {
                    TitleHolder(ItemSelectCountryTitleBinding.inflate(LayoutInflater.from(parent.context), parent))
                }
            }
        }

        /**
         * Binds only when the holder kind and the item kind match; otherwise the row keeps its
         * previous views. Any exception, such as one from an empty languageList, is reported
         * through logError instead of propagating.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            try {
                val item = items.getOrNull(position)
                when (holder) {
                    is TitleHolder -> {
                        if (item is ListItem.TitleItem) {
                            holder.binding.tvTitle.text = item.title
                        }
                    }
                    is CountryListHolder -> {
                        if (item is ListItem.CountryLanguageListItem) {
                            holder.bindCountry(item)
                        }
                    }
                    is SingleLanguageHolder -> {
                        if (item is ListItem.CountrySingleLanguageItem) {
                            holder.bindSingleLanguage(item)
                        }
                    }
                    is LanguageListHolder -> {
                        if (item is ListItem.SelectCountryListItem) {
                            holder.bindSelectable(item)
                        }
                    }
                }
            } catch (t: Throwable) {
                logError("SelectCountryActivity onBindViewHolder:", t)
            }
        }

        override fun getItemCount(): Int = items.size
    }


    class TitleHolder(val binding: ItemSelectCountryTitleBinding) : RecyclerView.ViewHolder(binding.root)

    inner class CountryListHolder(val binding: ItemCountryLaguageListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder owns one nested adapter. It is attached once in init and refilled by
         * bindCountry on every bind.
         */
        private val adapter = LanguageAdapter()

        /**
         * The 1 dp c3 divider is added once per holder here, not in bindCountry, so a recycled
         * holder does not collect extra decorations.
         */
        init {
            binding.listView.adapter = adapter
            val context = binding.listView.context
            binding.listView.addItemDecoration(
                ColorDividerDecoration(
                    context,
                    dpToPx(1f).toInt(),
                    ContextCompat.getColor(binding.listView.context, UiR.color.c3)
                )
            )
        }

        inner class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
            /**
             * bindCountry sets this before refilling languages. When it is null, the icon and name
             * resource ids fall back to 0.
             */
            var selectedCountry: CountryLanguageBean? = null
            val languages = ArrayList<LocaleInfo>()
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
                return LanguageHolder(
                    ItemCountryAndLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            /**
             * Every nested row shows the same country icon and name alongside its own language. A
             * row is checked when its language matches selectedLanguage.
             */
            override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
                val language = languages[position]
                holder.language = language
                holder.binding.ivCountry.setImageResource(selectedCountry?.countryShowDrawableResId ?: 0)
                holder.binding.tvCountry.setText(selectedCountry?.countryShowNameResId ?: 0)
                holder.binding.tvLanguage.text = language.settingDisplayName
                holder.binding.adopt.setImageResource(if (language.matchesLocale(selectedLanguage)) R.drawable.country_adopt else R.drawable.check_adopt_normal)
            }

            override fun getItemCount(): Int = languages.size

            inner class LanguageHolder(val binding: ItemCountryAndLanguageBinding) :
                RecyclerView.ViewHolder
            (binding.root) {
                init {
                    binding.root.setOnSingleClickListener {
                        // language is reassigned on each bind, so a tap refers to the language
                        // currently shown in the row.
                        language?.let { updateSelectedLanguage(it) }
                    }
                }

                var language: LocaleInfo? = null
            }
        }

        fun bindCountry(item: ListItem.CountryLanguageListItem) {
            val selected: CountryLanguageBean = item.countryLanguageBean
            // Copies languageList whole and keeps its order, whereas bindSelectable moves one
            // language to the front.
            val languages = selected.languageList.toMutableList()
            adapter.selectedCountry = selected
            adapter.languages.clear()
            adapter.languages.addAll(languages)
            adapter.notifyDataSetChanged()
        }
    }

    inner class SingleLanguageHolder(val binding: ItemCountrySingleLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var language: LocaleInfo? = null

        init {
            binding.root.setOnSingleClickListener {
                language?.let { updateSelectedLanguage(it) }
            }
        }

        /**
         * Shows only the first entry of languageList. An empty list makes the index throw, and
         * CountryAdapter.onBindViewHolder catches and logs that.
         */
        fun bindSingleLanguage(item: ListItem.CountrySingleLanguageItem) {
            language = item.countryLanguageBean.languageList[0]
            binding.ivCountry.setImageResource(item.countryLanguageBean.countryShowDrawableResId)
            binding.tvCountry.setText(item.countryLanguageBean.countryShowNameResId)
            binding.tvLanguage.text = item.countryLanguageBean.languageList[0].settingDisplayName
            binding.adopt.setImageResource(if (item.countryLanguageBean.languageList[0].matchesLocale(selectedLanguage)) R.drawable.country_adopt else R.drawable.check_adopt_normal)
        }
    }

    inner class LanguageListHolder(val binding: ItemSelectCountryLaguageListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val adapter = LanguageListAdapter()

        init {
            binding.listView.adapter = adapter
            val context = binding.listView.context
            binding.listView.addItemDecoration(
                ColorDividerDecoration(
                    context,
                    dpToPx(1f).toInt(),
                    ContextCompat.getColor(binding.listView.context, UiR.color.c3)
                )
            )
        }

        fun bindSelectable(item: ListItem.SelectCountryListItem) {
            // The chosen language is moved to the top of the list
            val languages = item.countryLanguageBean.languageList.toMutableList()
            // Example: languageList [a, b, c] with languageModel b gives [b, a, c]. If
            // languageModel is not in the list, it is still added in front, giving four entries.
            // Removal uses equals, so every equal copy is dropped before the single insert.
            languages.removeIf { it == item.languageModel }
            languages.add(0, item.languageModel)
            adapter.selectedCountry = item.countryLanguageBean
            adapter.languages.clear()
            adapter.languages.addAll(languages)
            adapter.notifyDataSetChanged()
        }

        inner class LanguageListAdapter : RecyclerView.Adapter<LanguageListAdapter.LanguageListItemHolder>() {
            var selectedCountry: CountryLanguageBean? = null
            val languages = ArrayList<LocaleInfo>()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageListItemHolder {
                return LanguageListItemHolder(ItemSelectCountryAndLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            /**
             * Binds the same way as the other nested adapter, but the rows come from
             * bindSelectable's reordered list.
             */
            override fun onBindViewHolder(holder: LanguageListItemHolder, position: Int) {
                val language = languages[position]
                holder.language = language
                holder.binding.ivCountry.setImageResource(selectedCountry?.countryShowDrawableResId ?: 0)
                holder.binding.tvCountry.setText(selectedCountry?.countryShowNameResId ?: 0)
                holder.binding.tvLanguage.text = language.settingDisplayName
                holder.binding.adopt.setImageResource(if (language.matchesLocale(selectedLanguage)) R.drawable.country_adopt else R.drawable.check_adopt_normal)
            }

            override fun getItemCount(): Int = languages.size

            inner class LanguageListItemHolder(val binding: ItemSelectCountryAndLanguageBinding) :
                RecyclerView.ViewHolder
            (binding.root) {
                init {
                    // Reads the language set in onBindViewHolder. Before the first bind it is
                    // null, and the tap does nothing.
                    binding.root.setOnSingleClickListener {
                        language?.let { updateSelectedLanguage(it) }
                    }
                }

                var language: LocaleInfo? = null
            }
        }
    }

    public override fun needsWindowBackground(): Boolean {
        return false
    }

    companion object {
        const val FLAG_NONE = 0
    }

}
