/*
 * Lets the user pick a city, either from a default list or by searching. A RecyclerView swaps
 * between two adapters: the default list while the search box is empty, and a search-results list
 * once text is typed. Text changes are debounced through `searchTask`, which is posted on the
 * input view, so only one search is pending at a time. Picking a city saves it through
 * `CityLocator`, and submitting a custom city goes through the view model while a loading dialog
 * is shown.
 */
package com.telrenia.android.localnews.ui.home.local

import app.news.adapter.CityListAdapter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.home.callbacks.LocalGuideKeyListener
import app.home.callbacks.SearchCityCoroutine
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment
import ui.binding.FragmentLocalGuideBinding
import app.view.decor.SectionDecoration
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.location.LocationUtils
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.hideKeyboard
import app.ui.callbacks2.LocationViewModel
import kotlin.math.sqrt

class LocalGuideFragment : BaseBindingFragment<FragmentLocalGuideBinding>(), CityListAdapter.CitySelectListener {
    /**
     * Scoped to this fragment's own `viewModelStore`, so the instance lives and dies with this
     * fragment rather than the activity.
     */
    val viewModel by createViewModelLazy(
        LocationViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    /**
     * The two adapters differ only in `showFindTip`, and `rvCityList` switches between them
     * depending on whether the search box holds text.
     */
    private val cityListAdapter = CityListAdapter(true, this, false).apply {
        showFindTip = false
    }
    val searchResultAdapter = CityListAdapter(true, this, false).apply {
        showFindTip = true
    }
    /**
     * Holds the one pending delayed search; every path that posts or clears it first removes the
     * previous one from the input view's queue.
     */
    private var searchTask: Runnable? = null
    /**
     * Lazy, so the dialog is only built on first use; reusing one instance is what lets the
     * observer below check `isVisible`.
     */
    val loadingDialog = lazy {
        LoadingSuccessDialogFragment(isLocalReporter = true)
    }

    override fun createBinding() = FragmentLocalGuideBinding.inflate(layoutInflater)

    override fun initViews() {
        // Nothing is set up if the binding is not available.
        val binding = binding ?: return

        val dividerDecoration = SectionDecoration(
            requireContext(),
            1,
            ContextCompat.getColor(requireContext(), UiR.color.c3)
        ).apply {
            leftInset = 20f.dpToPx().toInt()
        }

        binding.rvCityList.apply {
            itemAnimator = null
            adapter = cityListAdapter
            addItemDecoration(dividerDecoration)
        }
    }

    override fun setupListeners() {
        val binding = binding
        if (binding != null) {
            // These locals are captured by the touch listener and carry the down event's time and
            // position over to the matching up event.
            var downTime = 0L
            var downX = -1F
            var downY = -1F
            // A short tap without movement on the search box hides the top tips
            binding.inputCityKey.setOnTouchListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // A tap must end within 500 ms and move less than `5.dpToPx()`; for
                        // example, a down at (10,10) and an up at (13,14) moved sqrt(9+16) = 5
                        // pixels.
                        if (System.currentTimeMillis() - downTime < 500) {
                            val x = downX - event.x
                            val y = downY - event.y
                            if (sqrt((x * x + y * y).toDouble()).toFloat() < 5.dpToPx()) {
                                binding.tvTopTip.visibility = View.GONE
                                binding.tvTopTipSmall.visibility = View.GONE
                                UpEventUtils.logSimpleEvent("First_CityChoose_Search_Click")
                            }
                        }
                        // Resetting to 0 makes a stray up event without a new down fail the 500 ms
                        // check.
                        downTime = 0L
                    }
                }
                // Returning false leaves the event unconsumed, so the text field still gets focus
                // and cursor handling.
                false
            }

            binding.inputCityKey.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val keyword = s?.trim()
                    // A blank or whitespace-only query cancels any pending search and restores the
                    // default list with a plain search icon that does nothing when clicked.
                    if (TextUtils.isEmpty(keyword)) {
                        searchTask?.let {
                            binding.inputCityKey.removeCallbacks(it)
                        }
                        binding.tvTopCityTip.visibility = View.VISIBLE
                        binding.rvCityList.adapter = cityListAdapter
                        binding.ivBtn.apply {
                            setImageResource(UiR.drawable.icon_search)
                            setOnClickListener(null)
                        }
                    } else {
                        // The adapter swap and clear button are set only on the first non-empty
                        // keystroke, not on every change.
                        if (binding.rvCityList.adapter != searchResultAdapter) {
                            binding.rvCityList.adapter = searchResultAdapter
                            binding.ivBtn.apply {
                                setImageResource(R.drawable.ic_closed_black)
                                setOnClickListener {
                                    binding.inputCityKey.setText(null)
                                }
                            }
                        }
                        binding.tvTopCityTip.visibility = View.GONE
                        val s = s.toString().trim()

                        // With three or more characters, for example "Par", a search is posted
                        // 1000 ms out; each further keystroke cancels and reposts it, so the
                        // search runs one second after typing stops.
                        if (s.length > 2) {
                            searchTask?.let {
                                binding.inputCityKey.removeCallbacks(it)
                            }
                            searchTask = Runnable {
                                searchCity(s)
                            }
                            binding.inputCityKey.postDelayed(searchTask, 1000)
                        } else {
                            searchTask?.let {
                                binding.inputCityKey.removeCallbacks(it)
                            }
                            // With one or two characters no search runs, and the results list is
                            // emptied; `submitData` suspends, hence the coroutine.
                            lifecycleScope.launch {
                                searchResultAdapter.keyword = ""
                                searchResultAdapter.submitData(PagingData.empty())
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            binding.inputCityKey.setOnKeyListener(LocalGuideKeyListener(binding, this))
        }

        // Each emission shows the dialog in its success state unless it is already on screen.
        viewModel.reportSubmitted.observe(this) {
            val dialog = loadingDialog.value
            if (!dialog.isVisible) {
                dialog.isFailure = false
                dialog.showDialog(childFragmentManager)
            }
        }

        lifecycleScope.launch {
            // The first default city is dropped; the `isNotEmpty` check keeps `removeAt(0)` from
            // throwing on an empty list.
            cityListAdapter.submitData(PagingData.from(LocationUtils.getDefaultCities().apply {
                if (isNotEmpty()) {
                    removeAt(0)
                }
            }))
        }
    }

    override fun onReady() {
    }

    /**
     * Blank input starts nothing; otherwise the search runs in `lifecycleScope`, so it is
     * cancelled when the fragment's lifecycle is destroyed.
     */
    fun searchCity(s: String) {
        val keyword = s.trim()
        if (keyword.isEmpty()) {
            return
        }
        lifecycleScope.launch { SearchCityCoroutine(this@LocalGuideFragment, s).invokeSuspend() }
    }

    /**
     * A null city is ignored; otherwise the keyboard is hidden before the choice is persisted.
     */
    override fun onCitySelected(city: City?, fromSearch: Boolean) {
        city ?: return

        hideKeyboard(requireActivity())
        CityLocator.saveSelectedCity(city)
    }

    override fun onCityLocationClicked() {
    }

    /**
     * The dialog is shown first, then the report is submitted; the `reportSubmitted` observer
     * reuses this same dialog instance.
     */
    override fun onCustomCitySubmitted(admin: String, city: String, code: String) {
        loadingDialog.value.showDialog(childFragmentManager)
        viewModel.submitReport(admin, city, code)
    }

    /**
     * Logged on every resume, not only the first time the screen appears.
     */
    override fun onResume() {
        super.onResume()
        UpEventUtils.logEventWithPair(
            "New_LocationSetting_Show",
            "From",
            "FirstSetting"
        )
    }
}
