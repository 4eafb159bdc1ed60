/*
 * Lets the user pick a city, either from a default list or by typing a search key, or choose their
 * current location. Typing switches the list's adapter from the default adapter to the search
 * adapter, and only keys longer than two characters are searched, after a 1000 ms pause. A chosen
 * city is either returned to the caller as JSON, when the screen was started through
 * CityResultContract, or saved through LocationUtils; the activity finishes in both cases.
 * initViews reads the intent extras and attaches the view-model and event-bus observers, while
 * initListeners wires the input field and the list. Launcher builds the start intent and turns
 * source codes into analytics labels.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import app.dao.ComponentLambda
import app.dao.TipClickCallback
import app.callbacks.CallbackDispatcher5 as LocationEventHandler
import app.callbacks.CallbackDispatcher2 as RequestPermissionAction
import app.util.JsonUtil
import app.home.DismissAction
import app.interaction.ClickListenerDispatcher
import app.popup.CityNoFindTipPop
import app.post.UiCallback
import app.ui.callbacks2.ActivityResultDispatcher
import app.ui.callbacks2.CitySearchJob
import app.ui.callbacks2.CitySearchKeyListener
import app.ui.callbacks2.CitySearchLongClickListener
import app.ui.callbacks2.CitySearchPermissionCallback
import app.ui.callbacks2.LambdaHandler as LocationChooseHandler
import app.ui.callbacks2.LocationViewModel
import app.location.CityLocator as LocationUtils
import app.location.SessionUtils
import app.viewmodel.SharedViewModels as EventBusProvider
import app.news.adapter.CityListAdapter
import app.loadmore.BaseActivity
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.hideKeyboard
import app.view.decor.SectionDecoration
import ui.binding.ActivitySearchCityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

/**
 * Implements CityListAdapter.CitySelectListener, so selection callbacks from an adapter given this
 * activity arrive in onCitySelected, onCityLocationClicked and onCustomCitySubmitted.
 */
class CitySearchActivity : BaseActivity<ViewBinding>(), CityListAdapter.CitySelectListener {
    /**
     * Assigned only in initListeners; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemDecoration: SectionDecoration
    /**
     * Starts as a fresh value from SessionUtils for each activity instance.
     */
    var sessionId: String = SessionUtils.newSessionId()
    /**
     * Holds a Lazy rather than delegating to it, so callers read defaultAdapter.value; the
     * supplier's result is cast on first access and throws ClassCastException if it is not a
     * CityListAdapter.
     */
    val defaultAdapter = lazy { app.dao.FragmentArgSupplier(this, 8)() as CityListAdapter }
    /**
     * Attached to the list whenever the input holds non-blank text.
     */
    val searchAdapter = CityListAdapter(true, this, false)
    /**
     * The pending debounced search posted on the input field, kept so that the next keystroke can
     * cancel it.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Stays null when coarse location was already granted at the time initViews ran.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * The INTENT_KEY_FROM code, defaulting to 0 (SOURCE_NONE), which is used for analytics labels.
     */
    private var fromSource = 0
    /**
     * True when started through CityResultContract; a chosen city is then returned to the caller
     * rather than saved.
     */
    var resultMode = false

    private val successDialog = lazy { LoadingSuccessDialogFragment() }
    val loadingDialog = lazy { LoadingSuccessDialogFragment() }

    val viewModel by viewModels<LocationViewModel>()

    /**
     * Each flag is flipped only by compareAndSet(false, true), so the popup and the "Nocity-Show"
     * event each fire at most once per activity instance, however often onScrolled runs.
     */
    val nocityAdShown = AtomicBoolean(false)
    val nocityTipShown = AtomicBoolean(false)

    /**
     * Registered in a field initializer, during construction, because the Activity Result API
     * requires registration before the activity is STARTED.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { ActivityResultDispatcher(this, 0).onActivityResult(it) }
        )

    override fun initViews() {
        // Asks for the soft keyboard to be shown when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        setStatusBarColor2(this, ContextCompat.getColor(this, UiR.color.c1))
        // Kept until onResume, which writes it into the input field.
        searchKeyword = intent.getStringExtra(Launcher.INTENT_KEY_WORD)
        fromSource = intent.getIntExtra(Launcher.INTENT_KEY_FROM, 0)
        resultMode = intent.getBooleanExtra(CityResultContract.EX_KEY_RESULT_MODE, false)
        val from = Launcher.getSourceLabel(fromSource)
        from?.let { UpEventUtils.logEventWithPair("PositionChange_Show", "From", it) }

        // Runs only when a source was given, and unless LocationUtils reports that reselection is
        // needed and that the open was modified from My. Example: from SOURCE_LOCAL (1) this
        // stores true and posts LocationModifyOpenEvent(true); from SOURCE_MY (2) both carry
        // false.
        if (fromSource != Launcher.SOURCE_NONE
            && (!LocationUtils.needsLocationReselect()
                || !LocationUtils.isLocationOpenModifiedFromMy())
        ) {
            LocationUtils.setLocationOpenModified(fromSource == Launcher.SOURCE_LOCAL)
            val modifyOpenEvent = LocationModifyOpenEvent(fromSource == Launcher.SOURCE_LOCAL)
            EventBusProvider.get()
                ?.post(false, LocationModifyOpenEvent::class.java.name, modifyOpenEvent)
        }

        // Popular cities arrive here through LiveData, and the request for them is made below,
        // after both observers are attached.
        viewModel.popularCities.observe(
            this,
            FunctionObserver(ClickListenerDispatcher(this, 7))
        )

        // Receives the outcome of submitReport, which onCustomCitySubmitted starts.
        viewModel.reportSubmitted.observe(
            this,
            FunctionObserver { UiCallback(this, 3)(it) }
        )

        viewModel.requestPopularCityList()
        val chooseHandler = LocationChooseHandler(this, 1)
        // LocationChooseEvent is handled while the activity is at least CREATED. LocationEvent is
        // handled only while it is RESUMED. Dispatchers.Main.immediate runs a handler at once when
        // the event is already on the main thread.
        EventBusProvider.get()
            ?.observeEvent(
                this,
                LocationChooseEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false,
                { chooseHandler(it) }
            )
        val locationHandler = LocationEventHandler(this, 23)
        EventBusProvider.get()
            ?.observeActiveEvent(
                this,
                LocationEvent::class.java.name,
                Lifecycle.State.RESUMED,
                Dispatchers.Main.immediate,
                false,
                { locationHandler(it) }
            )

        // The permission launcher is registered only when the permission is missing. Registration
        // must still happen before STARTED, so initViews has to run before then.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    { CitySearchPermissionCallback(this).onActivityResult(it) }
                )
        }
    }

    /**
     * Blank or whitespace-only keys are ignored. Otherwise CitySearchJob runs in lifecycleScope,
     * so it is cancelled when the activity is destroyed.
     */
    fun searchCity(
        cityKey: String,
    ) {
        if (cityKey.trim()
                .isNotEmpty()
        ) {
            this.lifecycleScope.launch {
                CitySearchJob(this@CitySearchActivity, cityKey).run()
            }
        }
    }

    override fun initListeners() {
        (binding as ActivitySearchCityBinding).actionBack.setOnClickListener {
            finish()
        }

        (binding as ActivitySearchCityBinding).actionBack.setOnLongClickListener(
            CitySearchLongClickListener(this)
        )
        // Routes taps on search results, which are separate from the default list.
        searchAdapter.setOnCityClickListener(
            ComponentLambda(this, 16)
        )
        (binding as ActivitySearchCityBinding).inputCityKey.setOnTouchListener(object :
            View.OnTouchListener {
            // Per-gesture touch state; the coordinates are -1 until the first ACTION_DOWN.
            var downTime: Long = 0
            var downY: Float = -1f
            var downX: Float = -1f
            override fun onTouch(
                v: View?,
                event: MotionEvent?,
            ): Boolean {
                if (event == null) return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        downX = event.x
                        downY = event.y
                    }

                    // Example: a release 300 ms after the press, moved 3 px sideways and 4 px
                    // down, gives a distance of 5 px. The tap is logged only if 5 is below the
                    // dpToPx(5f) threshold.
                    MotionEvent.ACTION_UP -> {
                        // A short tap without movement counts as a click on the search field
                        if (System.currentTimeMillis() - downTime < 500) {
                            val dx = downX - event.x
                            val dy = downY - event.y
                            val hypotenuse =
                                sqrt((dy * dy + dx * dx).toDouble()).toFloat()
                            if (hypotenuse < dpToPx(5f)) {
                                fromSource.let { source ->
                                    Launcher.getSourceLabel(source)
                                        ?.let {
                                            UpEventUtils.logEventWithPair(
                                                "SelectCity_Search_Click",
                                                "From",
                                                it
                                            )
                                        }
                                }
                            }
                        }
                        // Resetting to 0 makes a later ACTION_UP without a new ACTION_DOWN fail
                        // the 500 ms check.
                        downTime = 0
                    }
                }
                // Returning false leaves the EditText to handle the touch itself, so focus, cursor
                // and keyboard still work.
                return false
            }
        })

        (binding as ActivitySearchCityBinding).inputCityKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // When the text is empty or blank, the pending search is cancelled, the default
                // list comes back, the search icon is shown and the button's listener is removed.
                if (TextUtils.isEmpty(s?.trim())) {
                    (binding as ActivitySearchCityBinding).inputCityKey.removeCallbacks(searchRunnable)
                    (binding as ActivitySearchCityBinding).rvCityList.adapter =
                        defaultAdapter.value
                    (binding as ActivitySearchCityBinding).ivBtn.setImageResource(
                        UiR.drawable.icon_search)
                    (binding as ActivitySearchCityBinding).llBtn.setOnClickListener(
                        null
                    )
                } else {
                    // The adapter is swapped only on the first non-blank text, so later keystrokes
                    // do not reset the list or the clear button.
                    if ((binding as ActivitySearchCityBinding).rvCityList.adapter != searchAdapter) {
                        (binding as ActivitySearchCityBinding).rvCityList.adapter =
                            searchAdapter
                        (binding as ActivitySearchCityBinding).ivBtn.setImageResource(
                            R.drawable.ic_closed_black
                        )
                        (binding as ActivitySearchCityBinding)
                            .llBtn.setOnClickListener {
                                (binding as ActivitySearchCityBinding).inputCityKey.setText(
                                    null
                                )
                            }
                    }
                    // The runnable captures this trimmed value, so a search uses the text as it
                    // was when the search was posted.
                    val currVal = s.toString().trim()

                    // Search is debounced for keys longer than two characters
                    if (currVal.length > 2) {
                        if (searchRunnable != null) {
                            (binding as ActivitySearchCityBinding)
                                .inputCityKey.removeCallbacks(searchRunnable)
                        }
                        searchRunnable = Runnable {
                            this@CitySearchActivity.searchCity(currVal)
                        }
                        (binding as ActivitySearchCityBinding).inputCityKey.postDelayed(
                            searchRunnable,
                            1000
                        )
                    } else {
                        (binding as ActivitySearchCityBinding).inputCityKey.removeCallbacks(searchRunnable)
                        // submitData is a suspend function, so it runs in lifecycleScope.
                        this@CitySearchActivity.lifecycleScope.launch {
                            searchAdapter.keyword = ""
                            searchAdapter.submitData(PagingData.empty())
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        (binding as ActivitySearchCityBinding).inputCityKey.setOnKeyListener(
            CitySearchKeyListener(this)
        )
        (binding as ActivitySearchCityBinding).rvCityList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                val lm =
                    recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                // The popup is shown the first time the first visible position equals 61.
                if (firstVisibleItemPosition == 61 && nocityAdShown.compareAndSet(
                        false,
                        true
                    )
                ) {
                    app.popup.Launcher.show(
                        this@CitySearchActivity,
                        (binding as ActivitySearchCityBinding).root,
                        TipClickCallback(this@CitySearchActivity, 9)
                    )
                }
                // Logged once, when the holder at the first visible position is a
                // ReportViewHolder.
                if ((binding as ActivitySearchCityBinding)
                        .rvCityList.findViewHolderForAdapterPosition(firstVisibleItemPosition) is CityListAdapter.ReportViewHolder
                    && nocityTipShown.compareAndSet(false, true)
                ) {
                    UpEventUtils.logEventWithPair(
                        "Nocity-Show",
                        "style",
                        "bottom",
                    )
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                // Hides the keyboard as soon as the user starts dragging the list. Any failure is
                // printed and not propagated, so scrolling goes on.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    try {
                        this@CitySearchActivity.hideKeyboard()
                    } catch (ee: Throwable) {
                        ee.printStackTrace()
                    }
                }
            }
        })

        // Draws dividers inset on the left. The filter checks whichever adapter is attached at the
        // time and skips rows whose view type is R.layout.item_city_location. When the adapter is
        // not a CityListAdapter, the comparison is null against that id, so the row is accepted.
        itemDecoration = SectionDecoration(
            this,
            1,
            ContextCompat.getColor(this, UiR.color.c3),
        ).apply {
            leftInset = dpToPx(20f).toInt()
            filter = object : SectionDecoration.ItemFilter {
                override fun accepts(
                    position: Int,
                ): Boolean {
                    return (binding as ActivitySearchCityBinding)
                        .rvCityList
                        .adapter
                        .let { it as? CityListAdapter }
                        ?.getItemViewType(position) != R.layout.item_city_location
                }
            }
        }
        (binding as ActivitySearchCityBinding).rvCityList.apply {
            // Removing the item animator avoids change animations when the adapter or its data is
            // swapped.
            itemAnimator = null
            adapter = defaultAdapter.value
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * Applied once: onResume puts a non-empty keyword into the input, which runs the TextWatcher
     * and so the search, and then clears the keyword so later resumes keep the user's text. The
     * empty keyword set by Launcher.newIntent is cleared without touching the input.
     */
    var searchKeyword: String? = null
    override fun onResume() {
        super.onResume()
        searchKeyword?.let {
            if (it.isNotEmpty()) {
                (binding as ActivitySearchCityBinding).inputCityKey.setText(
                    it,
                    TextView.BufferType.NORMAL
                )
            }
            searchKeyword = null
        }
    }

    /** The locate button: the same as the current-location entry (a null city). */
    override fun onCityLocationClicked() {
        onCitySelected(null, false)
    }

    /**
     * A null city stands for the current location. With coarse location granted it refreshes the
     * location; otherwise it shows the permission dialog. A real city is either returned as JSON
     * with RESULT_OK in result mode or saved with RESULT_CANCELED, and the activity finishes in
     * both cases.
     */
    override fun onCitySelected(
        city: City?,
        fromSearch: Boolean,
    ) {
        if (city == null) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                LocationUtils.refreshLocation(this)
            } else {
                LocationPermissionDialog().also {
                    it.setCallback { view -> RequestPermissionAction(this, 28)(view) }
                    it.secondaryCallback = DismissAction(1)
                    it.showFrom(
                        supportFragmentManager,
                        "CityChoose"
                    )
                }
            }
        } else {
            if (resultMode) {
                val data = Intent()
                // Clears displayCache on the given City object before serialising, so that field
                // is left out of the JSON.
                city.displayCache = null
                val cityInfo = JsonUtil.toJson(city)
                data.putExtra(
                    CityResultContract.EX_KEY_RESULT_CITY,
                    cityInfo
                )
                setResult(RESULT_OK, data)
                finish()
            } else {

                LocationUtils.saveSelectedCity(city)
                // No result extra is set here, so CityResultContract.parseResult yields null for
                // this path.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Shows the loading dialog first. The outcome arrives later through the reportSubmitted
     * observer set up in initViews.
     */
    override fun onCustomCitySubmitted(
        admin: String,
        city: String,
        code: String,
    ) {
        loadingDialog.value.showDialog(supportFragmentManager)
        viewModel.submitReport(
            admin,
            city,
            code
        )
    }

    override fun createBinding(
        container: ViewGroup?,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_search_city, container, false)
        // Binds the required child views; the id of the first missing one is reported
        var id = R.id.action_back
        val actionBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (actionBack != null) {
            id = R.id.app_bar_layout
            if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
                id = R.id.input_city_key
                val inputCityKey = ViewBindings.findChildViewById<EditText>(view, id)
                if (inputCityKey != null) {
                    id = R.id.iv_btn
                    val ivBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivBtn != null) {
                        id = R.id.ll_btn
                        val llBtn = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (llBtn != null) {
                            id = R.id.rv_city_list
                            val rvCityList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (rvCityList != null) {
                                id = R.id.tv_empty_view
                                val tvEmptyView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvEmptyView != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return ActivitySearchCityBinding(
                                        view as ConstraintLayout,
                                        actionBack,
                                        inputCityKey,
                                        ivBtn,
                                        llBtn,
                                        rvCityList,
                                        tvEmptyView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Source codes passed in INTENT_KEY_FROM.
     */
    object Launcher {
        const val SOURCE_NONE = 0
        const val SOURCE_LOCAL = 1
        const val SOURCE_MY = 2
        const val SOURCE_WEATHER = 3
        const val SOURCE_MAP = 4
        const val SOURCE_DETAIL = 5
        const val SOURCE_COLLAPSE_AREA = 6
        const val SOURCE_CITY_COLLAPSE_AREA = 7

        /**
         * from must not be null, or !! throws NullPointerException. The empty keyword means
         * onResume does not prefill the input.
         */
        fun newIntent(
            context: Activity,
            from: Int?,
        ): Intent {
            return Intent(
                context,
                CitySearchActivity::class.java
            ).apply {
                putExtra(
                    INTENT_KEY_FROM,
                    from!!
                )
                putExtra(
                    INTENT_KEY_WORD,
                    ""
                )
            }
        }

        /**
         * Maps a source code to its analytics label. Codes 6 and 7 share "ManageCities", code 8
         * has a label but no named constant, and 0 or any unknown code gives null, so no event is
         * logged.
         */
        fun getSourceLabel(
            source: Int,
        ): String? = when (source) {
            SOURCE_NONE /* 0 */ -> null
            SOURCE_LOCAL /* 1 */ -> "Local"
            SOURCE_MY /* 2 */ -> "Me"
            SOURCE_WEATHER /* 3 */ -> "Weather"
            SOURCE_MAP /* 4 */ -> "Map"
            SOURCE_DETAIL /* 5 */ -> "Post"
            SOURCE_COLLAPSE_AREA /* 6 */, SOURCE_CITY_COLLAPSE_AREA /* 7 */ -> "ManageCities"
            8 -> "Reading"
            else -> null
        }

        const val INTENT_KEY_WORD = "INTENT_KEY_WORD"
        const val INTENT_KEY_FROM = "INTENT_KEY_FROM"
    }

    /**
     * Takes a source code as input and gives back the chosen city, or null.
     */
    class CityResultContract : ActivityResultContract<Int, City?>() {
        override fun createIntent(
            context: Context,
            input: Int,
        ): Intent {
            return Intent(
                context,
                CitySearchActivity::class.java
            ).apply {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(
                    EX_KEY_RESULT_MODE,
                    true
                )
                putExtra(
                    Launcher.INTENT_KEY_FROM,
                    input
                )
            }
        }

        /**
         * Returning null means the activity is always launched, with no shortcut result.
         */
        override fun getSynchronousResult(
            context: Context,
            input: Int,
        ): ActivityResultContract.SynchronousResult<City?>? {
            return null
        }

        /**
         * The result code is ignored. Null comes back for a missing intent, a missing or empty
         * extra, or JSON that fails to parse, whose error is printed.
         */
        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): City? {
            intent ?: return null
            val data = intent.getStringExtra(EX_KEY_RESULT_CITY)
            return if (data.isNullOrEmpty()) {
                null
            } else {
                runCatching {
                    JsonUtil.fromJson(
                        data,
                        City::class.java
                    )
                }.getOrElse { error ->
                    error.printStackTrace()
                    null
                }
            }
        }

        companion object {
            const val EX_KEY_RESULT_MODE = "ex_key_result_mode"
            const val EX_KEY_RESULT_CITY = "ex_key_result_city"
        }
    }
}
