/*
 * Runs the news search screen. It reads the launch extras, logs where search was opened from, and
 * builds the history list, the tabbed result pager and a top-news fragment that fills the screen
 * until a search runs. showSearchResult drives each search: it sets the hot-word follow banner
 * from FollowTagStore, fills the input box, swaps the top-news panel for the result panel and
 * calls applySearchKey, which publishes the key to viewModel.searchKeyword. The searchKey field
 * holds the last shown key and is read by FollowTagHandler and SearchKeyLoader.
 */
package com.telrenia.android.localnews.ui.news.search

import app.news.adapter.SearchHistoryAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ui.binding.SearchTabsBinding
import app.callbacks.ActionDispatcher
import app.callbacks.ActionDispatcher2
import app.callbacks.CallbackDispatcher4
import app.callbacks.ForwardingCallback
import app.callbacks.ViewCallbackHandler
import app.ui.clicks.DialogClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.widget.SearchTextSwitcher
import app.dao.UiEventHandler
import app.follow.FollowTagStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.loadmore.BaseActivity
import app.news.search.RecommendKeyCoroutine
import app.news.search.SearchEditorActionListener
import app.news.search.SearchFocusListener
import app.news.search.SearchHistoryKeyClickListener
import app.news.search.SearchInitCoroutine
import app.news.search.SearchKeyListener
import app.news.search.SearchPagerAdapter
import app.news.search.SearchViewModel
import app.util5.Analytics
import app.util5.AppInstaller
import app.util5.setDebouncedClickListener
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class SearchActivity : BaseActivity<SearchTabsBinding>() {

    /**
     * Launch helpers; the extras written under INTENT_KEY_FROM and INTENT_KEY_DEFAULT_SEARCH_KEY
     * are read back in initViews.
     */
    companion object Launcher {
        const val DEFAULT_FROM = 0

        /** The back arrow behaves like the system back press. */
        fun onBackClick(activity: SearchActivity) = activity.onBackPressed()

        /**
         * Does nothing for a null activity. A null searchKey leaves the extra out, so initViews
         * keeps searchKey empty and no search runs at startup.
         */
        fun start(activity: FragmentActivity?, from: Int, searchKey: String?) {
            if (activity == null) return
            val starter = Intent(activity, SearchActivity::class.java)
            starter.putExtra("INTENT_KEY_FROM", from)
            if (searchKey != null) {
                starter.putExtra("INTENT_KEY_DEFAULT_SEARCH_KEY", searchKey)
            }
            activity?.startActivity(starter)
        }
    }

    /**
     * Origin code from the launch intent. initViews maps 1, 2, 3 and 5 to analytics events, and
     * only 5 lets the hot-word banner show.
     */
    var from = DEFAULT_FROM
    val viewModel by viewModels<SearchViewModel>()
    val searchBinding get() = binding as SearchTabsBinding
    lateinit var mSearchHistoryAdapter: SearchHistoryAdapter
    /**
     * Key of the last search shown, or the preset launch key; it stays empty when neither exists.
     */
    var searchKey = ""

    val MSG_SHOW_TOP_NEWS = 1
    /**
     * Main-looper handler that acts only on MSG_SHOW_TOP_NEWS, logging one TopNews_Show event for
     * it.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_SHOW_TOP_NEWS) {
                Analytics.logEventWithPair("TopNews_Show", "From", "Search")
            }
        }
    }

    override fun hasToolbar() = false

    override fun createBinding(parent: ViewGroup?): SearchTabsBinding =
        SearchTabsBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        from = intent.getIntExtra("INTENT_KEY_FROM", DEFAULT_FROM)
        intent.getStringExtra("INTENT_KEY_DEFAULT_SEARCH_KEY")?.let {
            searchKey = it
        }
        // Other codes, including the default 0 and 4, log nothing.
        when (from) {
            1 -> Analytics.logSimpleEvent("Home_Search_Click")
            2 -> Analytics.logSimpleEvent("Discover_Search_Click")
            3 -> Analytics.logSimpleEvent("Tags_Search_Click")
            5 -> Analytics.logSimpleEvent("Hot_Words_Search_Click")
        }
        lifecycleScope.launch {
            SearchInitCoroutine(this@SearchActivity)
        }
        mSearchHistoryAdapter = SearchHistoryAdapter(SearchHistoryKeyClickListener(this))
        searchBinding.rvHistory.apply {
            adapter = mSearchHistoryAdapter
            itemAnimator = null
            layoutManager = FlexboxLayoutManager(this@SearchActivity, FlexDirection.ROW)
        }

        AppInstaller.setupPager(searchBinding.pagerResult)
        searchBinding.pagerResult.adapter =
            SearchPagerAdapter(supportFragmentManager, lifecycle)

        TabLayoutMediator(searchBinding.tblResult, searchBinding.pagerResult, ForwardingCallback(this)).attach()
        searchBinding.pagerResult.offscreenPageLimit = 1
        searchBinding.clyHistory.visibility = View.GONE

        // Publishes an empty keyword first, so the keyword observer sees an empty key before any
        // real search; the view-hiding branch is skipped.
        applySearchKey("", false)

        // display top news fragment in search activity
        val topNews = TopNewsFragment().apply {
            arguments = Bundle().apply {
                putString(TopNewsFragment.KEY_FROM, "Search")
                putBoolean(TopNewsFragment.KEY_IS_WHITE_STYLE, true)
            }
            // Each list event from the fragment is passed to ActionDispatcher2, built with this
            // activity and code 21.
            listCallback = { ActionDispatcher2(this@SearchActivity, 21)(it) }
        }
        // allowStateLoss lets the commit go through even after state was saved, at the cost of
        // losing it on restore.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(
                R.id.top_news_ll,
                topNews,
                TopNewsFragment::class.java.name
            )
        }

        // Fires after 1000 ms even if a preset-key search below has already hidden the top-news
        // panel.
        handler.sendEmptyMessageDelayed(MSG_SHOW_TOP_NEWS, 1000)

        // The banner is asked for only when opened from hot words with an unfollowed key. For
        // example, from 5 with key "rain" not yet followed shows it, while from 1 never does.
        showSearchResult(
            searchKey, from == 5 && !FollowTagStore.containsTag(searchKey)
        )

        lifecycleScope.launch {
            RecommendKeyCoroutine(this@SearchActivity)
        }
    }

    /**
     * Writes the key and refresh flag into the view model. A non-empty key also hides the
     * suggestion and history panels, while an empty key changes no views.
     */
    fun applySearchKey(key: String, isRefreshing: Boolean) {
        // A search's results take the place of the history panel.
        if (key.isNotEmpty()) {
            hideSuggestion()
            searchBinding.clyHistory.visibility = View.GONE
        }
        // The flag is set before the keyword changes, so an observer triggered by that change
        // already sees it.
        viewModel.isRefreshing = isRefreshing
        viewModel.searchKeyword.value = key
    }

    /**
     * Returns early on an empty or null key. showHotKey true shows the follow banner with the key
     * unless FollowTagStore already holds it, and the same flag becomes viewModel.isRefreshing.
     */
    fun showSearchResult(
        key: String?,
        showHotKey: Boolean
    ) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        if (key == null) {
            return
        }

        if (showHotKey) {
            if (!FollowTagStore.containsTag(key)) {
                searchBinding.flyHotKey.visibility = View.VISIBLE
                searchBinding.tvHotWord.text = key
            } else {
                searchBinding.flyHotKey.visibility = View.GONE
            }
        } else {
            searchBinding.flyHotKey.visibility = View.GONE
        }

        // Puts the cursor at the end; for example, key "rain" sets the selection to 4.
        searchBinding.etKey.setText(key)
        searchBinding.etKey.setSelection(key.length)
        searchBinding.etKey.hideKeyboard()

        searchBinding.llyResult.visibility = View.VISIBLE
        searchBinding.topNewsLl.visibility = View.GONE

        // Stored before applySearchKey publishes the keyword, so searchKey already matches when
        // the keyword observer runs.
        searchKey = key

        applySearchKey(key, showHotKey)
    }

    fun hideSuggestion() {
        SearchTextSwitcher.instances.remove(searchBinding.tvSuggestion)
        searchBinding.tvSuggestion.visibility = View.GONE
    }

    override fun initListeners() {
        // FollowTagEvent objects from the shared event bus go to ViewCallbackHandler with code 19,
        // on the main dispatcher, while the activity is at least CREATED. If there is no event
        // bus, nothing is observed.
        val onFollowTag = ViewCallbackHandler(this, 19)
        val dispatcher = Dispatchers.Main.immediate
        val minActiveState = Lifecycle.State.CREATED
        val eventBus = SharedViewModels.getEventBus()
        if (eventBus != null) {
            val name = FollowTagEvent::class.java.name
            eventBus.observeEvent(this, name, minActiveState, dispatcher, false) { onFollowTag(it) }
        }
        // Follow button clicks are debounced and passed to ActionDispatcher with code 22.
        searchBinding.btnFollow.setDebouncedClickListener(
            ActionDispatcher(this, 22)
        )

        searchBinding.etKey.onFocusChangeListener = SearchFocusListener(this)

        searchBinding.ivBack.setOnClickListener(DialogClickListener(this, 5))

        searchBinding.etKey.setOnEditorActionListener(SearchEditorActionListener(this))
        searchBinding.etKey.setOnKeyListener(SearchKeyListener(this))

        searchBinding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the field rather than the editable argument. Any text marks the search icon
            // selected, and clearing the box hides the result panel without resetting searchKey.
            override fun afterTextChanged(editable: Editable?) {
                val isTextEmpty = searchBinding.etKey.text.toString().isEmpty()
                searchBinding.ivSearch.isSelected = !isTextEmpty
                if (isTextEmpty) {
                    searchBinding.llyResult.visibility = View.GONE
                }
            }
        })

        searchBinding.llBtn.setOnClickListener {
            super.onBackPressed()
        }

        searchBinding.ivHistoryDel.setOnClickListener {
            // Confirmation dialog: the negative button clears the history through the view model,
            // and the positive button only dismisses it.
            AlertDialog.Builder(this)
                .setTitle(R.string.Dlg_Remove_Search_Hist)
                .setNegativeButton(R.string.Dlg_Delete) { _, _ ->
                    viewModel.clearHistory()
                }
                .setPositiveButton(R.string.Dlg_Cancel, null)
                .show()
        }

        // History updates go to CallbackDispatcher4 with code 19, and keyword changes go to
        // UiEventHandler with code 23.
        viewModel.searchHistory.observe(this, Observer { CallbackDispatcher4(this, 19)(it) })
        viewModel.searchKeyword.observe(this, Observer { UiEventHandler(this, 23)(it) })
    }

    private fun View.hideKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * On each touch-down while an EditText has focus, a point strictly inside its window bounds
     * keeps the keyboard up. For example, a field at (0,100) sized 300x50 keeps it for a tap at
     * (150,120) and hides it for (150,200). Every event is still passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null && currentFocus is EditText) {
                if (ev != null) {
                    val location = intArrayOf(0, 0)
                    (currentFocus as EditText).getLocationInWindow(location)
                    val left = location[0]
                    val top = location[1]
                    val bottom = top + (currentFocus as EditText).height
                    val right = left + (currentFocus as EditText).width

                    if (!(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)) {
                        // click outside edit text to hide IME
                        searchBinding.etKey.hideKeyboard()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
