/*
 * Lets the user pick one subject from a paged list loaded by getHotSubjects or from paged search
 * results, and returns the picked subject to the caller as JSON. SubjectSelectContract serialises
 * the caller's current selection into an extra. initViews parses that selection into
 * selectedSubjects, which the adapters use to colour those rows. Typing in etKey switches between
 * the hot list and the search list, and startSearchTag keeps a single search collector alive.
 * Tapping a row sets RESULT_OK with the subject's JSON and finishes; parseResult turns that back
 * into a SubjectResp or null.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.BaseActivity
import app.post.PostViewModel
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.view.decor.SectionDecoration
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.ItemSelectTagBinding
import ui.binding.ActivitySelectSubjectBinding
import app.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelectSubjectActivity : BaseActivity<ActivitySelectSubjectBinding>() {

    companion object {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val INIT_FLAG = 1
        /**
         * Extra holding the JSON list of subjects the caller already has; written by createIntent
         * and read in initViews.
         */
        const val EX_KEY_SELECT_SUBJECT_LIST = "ex_key_select_subject_list"
        /**
         * Extra carrying the tapped subject as JSON; set by the row click and read by parseResult.
         */
        const val EX_KEY_RESULT_SUBJECT = "ex_key_result_subject"
    }

    private val viewModel by viewModels<PostViewModel>()
    /**
     * hideIndex is false, so hot rows show a coloured rank number.
     */
    private val hotAdapter by lazy {
        SubjectAdapter(false)
    }
    /**
     * Search rows hide the rank number; this adapter's keyWord records which query startSearchTag
     * is allowed to show.
     */
    val searchAdapter by lazy {
        SubjectAdapter(true)
    }

    /**
     * Filled in initViews; onBindViewHolder checks membership with equals to pick the t3 or t1
     * text colour.
     */
    val selectedSubjects = arrayListOf<SubjectResp>()

    override fun createBinding(
        container: ViewGroup?
    ): ActivitySelectSubjectBinding =
        ActivitySelectSubjectBinding.inflate(layoutInflater, container, false)


    override fun initViews() {
        UpEventUtils.logEvent("Post_Keytopic_Show")
        // Parse failures are caught and printed, so a bad extra leaves selectedSubjects as it was
        // instead of crashing the screen.
        intent.getStringExtra(EX_KEY_SELECT_SUBJECT_LIST).orEmpty().let {
            try {
                // The TypeToken keeps the generic element type, so Gson builds SubjectResp objects
                // rather than maps.
                val type = object : TypeToken<List<SubjectResp>>() {}.type
                selectedSubjects.addAll(JsonUtil.getGson().fromJson<List<SubjectResp>>(it, type))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        binding.ivBack.setDebouncedClickListener {
            finish()
        }
        // The empty view shows only once a refresh has finished with zero items; while loading or
        // after an error it stays hidden.
        searchAdapter.addLoadStateListener {
            binding.tvEmptyView.isVisible =
                it.refresh is LoadState.NotLoading && searchAdapter.itemCount == 0
        }
        binding.apply {
            // The pixel size is 1dp truncated by toInt, so at density 2.75 it is 2.75 and becomes
            // 2.
            SectionDecoration(
                applicationContext,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    applicationContext.resources.displayMetrics
                ).toInt(),
                ContextCompat.getColor(applicationContext, UiR.color.c3)
            ).let {
                listHot.addItemDecoration(it)
            }
            listHot.adapter = hotAdapter
            // A separate decoration instance with the same size and colour is used for the search
            // list.
            SectionDecoration(
                applicationContext,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    applicationContext.resources.displayMetrics
                ).toInt(),
                ContextCompat.getColor(applicationContext, UiR.color.c3)
            ).let {
                listSearch.addItemDecoration(it)
            }
            listSearch.adapter = searchAdapter
        }
    }

    override fun initListeners() {
        binding.apply {
            // Clearing the text fires onTextChanged with empty input, which switches back to the
            // hot list.
            llBtn.setOnClickListener {
                etKey.setText("")
            }
            etKey.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Whitespace-only input counts as empty, so the hot list stays visible.
                    val trim = s?.trim()?.toString().orEmpty()
                    if (trim.isEmpty()) {
                        tvHotTip.isVisible = true
                        listHot.isVisible = true
                        listSearch.isVisible = false
                        ivSearch.setImageResource(UiR.drawable.icon_search)
                    } else {
                        tvHotTip.isVisible = false
                        listHot.isVisible = false
                        listSearch.isVisible = true
                        ivSearch.setImageResource(R.drawable.ic_closed_black)
                        // Only trimmed input of three or more characters is searched
                        // automatically: "ab" empties the results, while "abc" schedules a search.
                        if (trim.length > 2) {
                            // Debounce the search while the user is typing
                            searchRunnable?.also {
                                // Removing the pending runnable means only the last qualifying
                                // keystroke in a one-second window reaches startSearchTag.
                                etKey.removeCallbacks(it)
                            }
                            searchRunnable = Runnable {
                                startSearchTag(trim)
                            }
                            // The runnable runs on the UI thread about 1000 ms later, using the
                            // value trim had at this keystroke.
                            etKey.postDelayed(searchRunnable, 1000L)
                        } else {
                            // Resetting keyWord makes any running search collector drop its pages,
                            // because the live input no longer equals it. A runnable still pending
                            // from longer input will fire, but its pages fail the same check.
                            lifecycleScope.launch {
                                searchAdapter.keyWord = ""
                                searchAdapter.submitData(PagingData.empty())
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Enter searches at once, with no three-character minimum. Only the release of Enter
            // is consumed; every other key and action falls through to default handling.
            etKey.setOnKeyListener { view, keyCode, event ->
                when (event.action) {
                    KeyEvent.ACTION_UP -> {
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            // This checks the untrimmed text, so whitespace-only input gets past
                            // here, but startSearchTag returns early on the blank trimmed keyword.
                            if (etKey.text.isNotEmpty()) {
                                startSearchTag(etKey.text.toString().trim())
                            }
                            return@setOnKeyListener true
                        }
                    }
                }
                return@setOnKeyListener false
            }
        }
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives for the
        // hot list.
        lifecycleScope.launch {
            viewModel.getHotSubjects().collectLatest {
                hotAdapter.submitData(it)
            }
        }
    }

    /**
     * The pending debounced search posted on etKey; it is replaced on every qualifying keystroke.
     */
    private var searchRunnable: Runnable? = null

    /**
     * At most one search collection from this method runs at a time.
     */
    private var searchJob: Job? = null

    /**
     * Blank keywords are ignored. Otherwise the old job is cancelled and keyWord is set before
     * collecting, so each page is checked against the live input. For example, keyword "news" with
     * the input "news " trims to equal and submits, while the input "newsx" drops the page.
     */
    fun startSearchTag(keyWord: String) {
        if (keyWord.trim().isEmpty()) {
            return
        }
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            searchAdapter.keyWord = keyWord
            // Each call cancels the previous collector before launching a new one; the keyword
            // check below also keeps stale pages off the list.
            viewModel.getSearchSubjects(keyWord).collectLatest {
                // Only show results that still match the current input
                val text = binding.etKey.text.toString().trim()
                if (text.isNotEmpty() && text == searchAdapter.keyWord) {
                    searchAdapter.submitData(it)
                }
            }
        }
    }

    override fun hasToolbar(): Boolean = false


    /**
     * DiffUtil treats rows as the same item by subjectName and redraws them when equals differs.
     * Two subjects with one name therefore count as a single item.
     */
    inner class SubjectAdapter(
        val hideIndex: Boolean
    ) : PagingDataAdapter<SubjectResp, SubjectViewHolder>(
        object : DiffUtil.ItemCallback<SubjectResp>() {
            override fun areItemsTheSame(
                oldItem: SubjectResp,
                newItem: SubjectResp
            ): Boolean {
                return oldItem.subjectName == newItem.subjectName
            }

            override fun areContentsTheSame(
                oldItem: SubjectResp,
                newItem: SubjectResp
            ): Boolean {
                return oldItem == newItem
            }
        }
    ) {


        // Written by startSearchTag and by short input, and read only by the activity's stale-page
        // check; binding never uses it.
        var keyWord: String? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SubjectViewHolder {
            val binding =
                ItemSelectTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubjectViewHolder(hideIndex, binding)
        }

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            // Null items, such as placeholders, are skipped.
            getItem(position)?.let { entity ->
                holder.subjectResp = entity
                holder.binding.apply {
                    tvTag.text = entity.subjectName
                    if (holder.hideIndex) {
                        tvIndex.isVisible = false
                    } else {
                        tvIndex.isVisible = true
                        // Ranks are 1-based, so position 0 shows "1". Colours are c7_2, c7_8 and
                        // c7_3 for the first three rows, c7_4 for positions 3 to 9, and t4 for the
                        // rest.
                        tvIndex.text = "${position + 1}"
                        tvIndex.setTextColor(
                            ContextCompat.getColor(
                                this@SelectSubjectActivity.applicationContext,
                                when (position) {
                                    0 -> UiR.color.c7_2
                                    1 -> UiR.color.c7_8
                                    2 -> UiR.color.c7_3
                                    in 3..9 -> UiR.color.c7_4
                                    else -> UiR.color.t4
                                }
                            )
                        )
                    }
                    // Both branches set colours because recycled views would otherwise keep the
                    // previous row's colour.
                    if (selectedSubjects.contains(entity)) {
                        tvTag.setTextColor(ContextCompat.getColor(tvTag.context, UiR.color.t3))
                        tvTagTip.setTextColor(ContextCompat.getColor(tvTag.context, UiR.color.t3))
                    } else {
                        tvTag.setTextColor(ContextCompat.getColor(tvTag.context, UiR.color.t1))
                        tvTagTip.setTextColor(ContextCompat.getColor(tvTag.context, UiR.color.t1))
                    }
                }
            }
        }
    }

    /**
     * Holds the subject last bound by onBindViewHolder so the click handler can return it.
     */
    inner class SubjectViewHolder(
        val hideIndex: Boolean,
        val binding: ItemSelectTagBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var subjectResp: SubjectResp? = null

        init {
            // If nothing has been bound yet, subjectResp is null and the click does nothing.
            binding.root.setDebouncedClickListener {
                subjectResp?.also { subject ->
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(
                            EX_KEY_RESULT_SUBJECT,
                            JsonUtil.toJson(subject)
                        )
                    })
                    finish()
                }
            }
        }
    }

    /**
     * The input is the caller's current selection; the output is the tapped subject, or null when
     * the screen closes without a pick or the JSON cannot be parsed.
     */
    class SubjectSelectContract: ActivityResultContract<List<SubjectResp>, SubjectResp?>() {
        override fun createIntent(context: Context, input: List<SubjectResp>): Intent =
            Intent(context, SelectSubjectActivity::class.java).apply {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EX_KEY_SELECT_SUBJECT_LIST, JsonUtil.toJson(input))
            }

        /**
         * Returning null means the contract never answers synchronously; every launch opens the
         * activity.
         */
        override fun getSynchronousResult(context: Context, input: List<SubjectResp>): SynchronousResult<SubjectResp?>? {
            return null
        }

        /**
         * resultCode is not checked; the result depends only on the extra. Leaving through ivBack
         * sets no intent, so this returns null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): SubjectResp? {
            intent?.getStringExtra(EX_KEY_RESULT_SUBJECT)?.takeIf { it.isNotEmpty() }?.let {
                try {
                    return JsonUtil.fromJson(it, SubjectResp::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            return null
        }

    }
}
