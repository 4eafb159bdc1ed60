/*
 * Runs the screen where a user writes and publishes a post: text of at least 30 characters, up to
 * nine pictures or one quoted news or video, up to nine topics, a city and, in election modes, a
 * camp. The draft is stored in MMKV as Gson JSON under one of two keys chosen by the mode. The
 * companion's start and cacheFromNews edit the normal draft before launching, and initListeners
 * restores it into the views. postContent checks the text, then hands everything to
 * PostViewModel.post; the result observers end the loading, log the post, clear the draft and
 * finish. PicAdapter and two SubjectAdapter instances hold the picked items, and the two topic
 * lists refresh each other.
 */
package com.telrenia.android.localnews.ui.post

import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.tencent.mmkv.MMKV
import ui.binding.ActivityPostBinding
import ui.binding.ItemPostPicBinding
import ui.binding.PostTagItemBinding
import app.view.decor.SpacingDecoration
import election.ElectionSelect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import pickimages.PickImagesContract
import app.post.PostViewModel
import app.post.ShowCommunityGuidelinesAction
import app.widget2.GridSpacingDecoration
import app.util5.ClickableLinkSpan
import util.KeyboardObserver
import app.util5.UpEventUtils
import app.util5.dp2px
import util.isContentValid
import util.saveAsJson
import app.util5.setOnSingleClickListener
import app.util5.showToast as toast
import app.util5.showToastRes as toastRes

/**
 * The mode comes from the "key_ex_mode_type" extra. It sets the login source, the hint, which
 * sections are shown and which draft key is read and cleared.
 */
class PostActivity : BaseActivity<ActivityPostBinding>() {
    companion object {
        /**
         * Mode values carried in the launch extra; only 1 and 3 count as election modes.
         */
        private const val MODE_TYPE_NORMAL_RELEASE = 0
        private const val MODE_TYPE_ELECTION_RELEASE = 1
        private const val MODE_TYPE_NEWS_DETAIL_RELEASE = 2
        private const val MODE_TYPE_ELECTION_NEWS_DETAIL_RELEASE = 3
        private const val MODE_TYPE_TASK_RELEASE = 4

        /**
         * Election modes use the "key_post_cache_election_post" draft and hide pictures and
         * topics; every other value, unknown ones included, uses the normal draft.
         */
        fun isElectionMode(modeType: Int): Boolean {
            return modeType == MODE_TYPE_ELECTION_RELEASE || modeType == MODE_TYPE_ELECTION_NEWS_DETAIL_RELEASE
        }

        /** Leaving without keeping the post: its draft is removed. */
        suspend fun prepareExit(activity: PostActivity) {
            activity.clearPostCache()
        }

        /**
         * Opens the post screen in the given mode. When a topic is passed, it is first put at the
         * front of the normal draft's topics, so the restore in initListeners shows it as
         * selected.
         */
        fun start(context: Context, mode: Int = MODE_TYPE_NORMAL_RELEASE, subjectResp: SubjectResp? = null) {
            try {
                // Sets the "mmkv_key_hint_post" flag on every launch; any MMKV error is swallowed.
                MMKV.defaultMMKV().encode("mmkv_key_hint_post", true)
            } catch (e: Exception) {
                e.toString()
            }
            // Opened from a topic: put it in front of the cached selected topics
            if (subjectResp != null) {
                UpEventUtils.logEvent("Post_Keytopic_Click")
                // A missing key leaves json empty, and Gson returns null for empty input, so a
                // missing draft and an unreadable one both end as null here.
                val postCache: PostCache? = try {
                    var json = ""
                    try {
                        val value = MMKV.defaultMMKV().decodeString("key_post_cache_nor_post")
                        if (value != null) {
                            json = value
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    app.util.GsonProvider.getGson().fromJson(json, PostCache::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // With no draft, a blank one is made for the current city with no camp and no
                // quote, so the topic still has somewhere to be saved.
                val tmpPostCache = postCache ?: PostCache(
                    "", emptyList(), emptyList(),
                    CityLocator.getCurrentCity(), ElectionSelect.NULL, null
                )
                val subjects = ArrayList<SubjectResp>()
                subjects.add(subjectResp)
                subjects.addAll(tmpPostCache.selectTagList)
                tmpPostCache.selectTagList = subjects.take(9)
                saveAsJson(tmpPostCache, "key_post_cache_nor_post")
            }
            val intent = Intent(context, PostActivity::class.java)
            // A context that is not an Activity has no task to start into, so Android needs
            // NEW_TASK there.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("key_ex_mode_type", mode)
            context.startActivity(intent)
        }

        /**
         * Saves the news as the quote of the normal draft, then opens the screen in normal mode,
         * where the restore shows it through showQuote.
         */
        fun cacheFromNews(context: Context, news: News) {
            try {
                MMKV.defaultMMKV().encode("mmkv_key_hint_post", true)
            } catch (e: Exception) {
                e.toString()
            }
            val postCache: PostCache? = try {
                var json = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_post_cache_nor_post")
                    if (value != null) {
                        json = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                app.util.GsonProvider.getGson().fromJson(json, PostCache::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (postCache == null) {
                saveAsJson(
                    PostCache(
                        "", emptyList(), emptyList(),
                        CityLocator.getCurrentCity(), ElectionSelect.NULL, news
                    ),
                    "key_post_cache_nor_post"
                )
            } else {
                // A quoted news replaces the cached images
                if (postCache.imgList.isNotEmpty()) {
                    postCache.imgList = emptyList()
                }
                // The news replaces any quote already in the draft; the text and topics are kept.
                postCache.news = news
                saveAsJson(postCache, "key_post_cache_nor_post")
            }
            start(context)
        }
    }

    /**
     * Set from the intent at the start of initViews. clearPostCache and postNewsEvent read it, so
     * it has to hold the real mode before either runs.
     */
    var modeType = MODE_TYPE_NORMAL_RELEASE

    /**
     * Also sent as the "from" value of the Post_Show event.
     */
    var loginSource = LoginActivity.From.Ugc

    val viewModel: PostViewModel by viewModels()

    /**
     * Kept so that onDestroy can take its global layout listener off the content view.
     */
    private var keyboardObserver: KeyboardObserver? = null

    /**
     * Written by the keyboard observer; showKeyboardIfNeeded does nothing while it is true.
     */
    var isKeyboardShown = false

    // Scroll target kept until the keyboard opens; -1 when none is pending.
    var pendingScrollY = -1.0f
    /** The flag of the last media pick (the first value of its result pair). */
    var mediaPickFlag = false

    /**
     * Lazy, so the adapter is made on first use, which is after the activity exists.
     */
    val picAdapter: PicAdapter by lazy {
        PicAdapter()
    }

    /**
     * Topics the user has picked; their chips have a close icon.
     */
    internal val selectedSubjectAdapter: SubjectAdapter by lazy {
        SubjectAdapter(true)
    }

    /**
     * The list of topics to discover, filled from subjectPagesLiveData; tapping a chip adds it to
     * the picked topics.
     */
    internal val subjectAdapter: SubjectAdapter by lazy {
        SubjectAdapter(false)
    }

    /**
     * The objType of the quoted item, or 0 when nothing is quoted.
     */
    internal var quoteType: Int = 0

    private var allowMultiple = false

    /**
     * Starts as the located city. The draft or the city picker can replace it, and it is sent with
     * the post.
     */
    var city: City = CityLocator.getCurrentCity()

    private var ratio = -1f

    /** The fewest characters a post may have. */
    val maxCount: Int = 30

    /**
     * Gets a single picture from ACTION_GET_CONTENT. It goes through append, so the nine-picture
     * limit still holds.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let {
                picAdapter.append(listOf(it))
            }
        }
    }

    /**
     * Only the second value of the result pair is appended, under the same nine-picture limit.
     */
    private val pickCountLauncher = registerForActivityResult(PickImagesContract()) {
        picAdapter.append(it.second)
    }

    /**
     * Launched with a copy of the picked topics. A null result, which means nothing was picked, is
     * ignored.
     */
    val pickSubjectLauncher = registerForActivityResult(SelectSubjectActivity.SubjectSelectContract()) {
        it?.let(::addSelectedSubject)
    }

    /**
     * A picked city replaces the one to be posted and updates the label at once; a null result
     * keeps the old city.
     */
    val cityLauncher = registerForActivityResult(CitySearchActivity.CityResultContract()) {
        it?.let {
            city = it
            binding.tvCity.text = it.cityName
        }
    }

    /** The picked quote comes back as its id and type (PostQuoteActivity); its full news is loaded and shown. */
    val pickQuoteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A missing extra reads as 0 for both the id and the type. The loaded news is shown on the
        // main dispatcher because showQuote changes views.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            NewsLoadService.getFullContentNews(data.getLongExtra("extra_link_id", 0L), data.getIntExtra("extra_obj_type", 0)) { news ->
                news?.let { lifecycleScope.launch(Dispatchers.Main) { showQuote(it) } }
            }
        }
    }

    /** Login started by the post button; a successful login goes on to post. */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The loading ends on any result, but only a successful login posts again.
        dismissLoading()
        if (it.resultCode == RESULT_OK) postContent()
    }

    // Removes the quoted news or video from the post
    internal val onQuoteClick: () -> Unit = {
        viewModel.currentNews = null
        quoteType = 0
        binding.viewLinkNews.isVisible = false
        binding.viewLinkVideo.isVisible = false
        binding.mbLink.isVisible = true
        binding.listPic.isVisible = true
    }

    /**
     * NULL until a camp card is tapped or an election draft is restored, and it is sent with the
     * post as it stands.
     */
    var electionCamp = ElectionSelect.NULL

    /**
     * Its arguments, the upload tip, are set in initViews before it is first shown.
     */
    val loadingDialog: LoadingDialogFragment by lazy {
        LoadingDialogFragment()
    }

    /**
     * Removes only the draft of the current mode, on the IO dispatcher, so the other mode's draft
     * survives.
     */
    internal suspend fun clearPostCache() {
        withContext(Dispatchers.IO) {
            MMKV.defaultMMKV().removeValueForKey(
                if (isElectionMode(modeType)) "key_post_cache_election_post" else "key_post_cache_nor_post"
            )
        }
    }

    /**
     * A finished post (success flag, detail): the same steps as the ugcDetailLiveData observer,
     * ending the loading, logging the post and closing the screen once the draft is cleared.
     */
    suspend fun handlePostResult(pair: Pair<*, *>) {
        // The loading ends first, so it is gone even if the rest of the steps suspends.
        dismissLoading()
        // A null second value casts to null, and then nothing is logged.
        logPostSuccess((pair.second as UgcDetailInfoRsp?)?.news)
        // The draft is cleared before finish, so the next launch opens empty instead of restoring
        // what was just posted.
        clearPostCache()
        finish()
    }

    /** Tells the app's lists of a published post: an election post or a plain user post. */
    internal fun postNewsEvent(news: News?) {
        // Does nothing when there is no event bus or no news.
        val bus = SharedViewModels.eventBus() ?: return
        if (news == null) return
        if (isElectionMode(modeType)) {
            bus.post(false, PostElectionContentEvent::class.java.name, PostElectionContentEvent(news))
        } else {
            // Plain posts go out as PostUserContentEvent with a first argument of 0.
            bus.post(false, PostUserContentEvent::class.java.name, PostUserContentEvent(0, news))
        }
    }

    /** Forgets the finished post: the quote, the posting flag and the temporary upload files. */
    internal fun clearDeliverState() {
        // Puts the view model back into its idle state after a post.
        viewModel.currentNews = null
        viewModel.isPosting = false
        PostViewModel.clearTempPostCache()
    }

    /**
     * Logs Post_Post_Success with a "from" value based on the posted content. No quote id gives
     * UGC, or UGC_pic when there are pictures. A quote gives LinkPost_News or LinkPost_Videos by
     * its type. A quote of any other type, a null news or a null realPostContent logs nothing.
     */
    private fun logPostSuccess(news: News?) {
        if (news != null) {
            val realPostContent = news.realPostContent
            if (realPostContent != null) {
                if (realPostContent.quoteId.isEmpty()) {
                    if (realPostContent.imgList.isEmpty()) {
                        UpEventUtils.logEventWithPair("Post_Post_Success", "from", "UGC")
                    } else {
                        UpEventUtils.logEventWithPair("Post_Post_Success", "from", "UGC_pic")
                    }
                } else {
                    val quoteType = realPostContent.quoteType
                    if (quoteType == ObjTypeEnum.New.type) {
                        UpEventUtils.logEventWithPair("Post_Post_Success", "from", "LinkPost_News")
                    } else if (quoteType == ObjTypeEnum.Video.type) {
                        UpEventUtils.logEventWithPair("Post_Post_Success", "from", "LinkPost_Videos")
                    }
                }
            }
        }
    }

    /**
     * Adds to the picked topics and scrolls to the bottom once layout has run. The whole discover
     * list is then refreshed so that picked chips turn grey.
     */
    fun addSelectedSubject(subjectResp: SubjectResp) {
        selectedSubjectAdapter.addSubject(subjectResp)
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        subjectAdapter.notifyDataSetChanged()
    }

    /**
     * Shows "count/800" and colours only the number. For 12 characters the span covers "12",
     * coloured t3, and the post button is tinted c5_4. From 30 characters on, the number is t1 and
     * the button is c5.
     */
    private fun setCharCount(count: Int) {
        val builder = SpannableStringBuilder("$count/800")
        val color = ContextCompat.getColor(this, if (count >= maxCount) UiR.color.t1 else UiR.color.t3)
        builder.setSpan(ForegroundColorSpan(color), 0, count.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTxtSum.text = builder
        if (count >= maxCount) {
            binding.tvPost.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, UiR.color.c5))
        } else {
            binding.tvPost.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, UiR.color.c5_4))
        }
    }

    /**
     * Waits 100 ms before focusing, so the input is laid out when the keyboard is asked for.
     */
    private fun showKeyboardIfNeeded() {
        if (!isKeyboardShown) {
            binding.etContent.postDelayed({
                focusInput(binding.etContent)
            }, 100L)
        }
    }

    /**
     * Dismisses only a showing dialog. The state-loss variant lets this run after the activity has
     * saved its state, for example from a login result.
     */
    internal fun dismissLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /** Called by the guidelines sheet once the user agrees: posting resumes. */
    fun onGuidelinesAgreed() {
        postContent()
    }

    /**
     * Checks the post, then publishes it. The length is counted in characters: 29 characters shows
     * the minimum-length toast and stops. Text that fails isContentValid also stops, with no toast
     * here. Otherwise the loading is shown and the view model gets copies of the pictures and
     * topics, together with the city, the camp and the mode.
     */
    fun postContent() {
        lifecycleScope.launch(Dispatchers.IO) {
            var valid = true
            val content = binding.etContent.text?.toString() ?: ""
            val length = binding.etContent.text?.length ?: 0
            if (length < maxCount) {
                withContext(Dispatchers.Main) { toast(getString(R.string.App_Post_Toast, maxCount.toString())) }
                valid = false
            } else if (!isContentValid(content)) {
                valid = false
            }
            withContext(Dispatchers.Main) {
                if (valid) {
                    loadingDialog.show(supportFragmentManager, null)
                    viewModel.post(
                        content, picAdapter.items.toList(), selectedSubjectAdapter.items.toList(),
                        city, electionCamp, modeType
                    )
                }
            }
        }
    }

    /**
     * Focuses the view and asks for the soft keyboard in implicit mode; any error is printed and
     * ignored.
     */
    fun focusInput(editText: AppCompatEditText) {
        try {
            editText.requestFocus()
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Brings the count and the post button in line with the text now in the input. */
    fun refreshInputState() = setCharCount(binding.etContent.text?.length ?: 0)

    /**
     * Shows one check mark for the chosen camp and none for NULL.
     */
    fun updateElectionCheck() {
        binding.apply {
            when (electionCamp) {
                ElectionSelect.NULL -> {
                    tvRepublicCheck.isVisible = false
                    tvDemocracyCheck.isVisible = false
                    tvNeutralCheck.isVisible = false
                }
                ElectionSelect.Republican -> {
                    tvRepublicCheck.isVisible = true
                    tvDemocracyCheck.isVisible = false
                    tvNeutralCheck.isVisible = false
                }
                ElectionSelect.Democracy -> {
                    tvRepublicCheck.isVisible = false
                    tvDemocracyCheck.isVisible = true
                    tvNeutralCheck.isVisible = false
                }
                ElectionSelect.Neutral -> {
                    tvRepublicCheck.isVisible = false
                    tvDemocracyCheck.isVisible = false
                    tvNeutralCheck.isVisible = true
                }
            }
        }
    }

    /**
     * Takes off the layout listener that KeyboardObserver put on the content view, so it stops
     * calling into this finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardObserver?.let {
            it.view.viewTreeObserver.removeOnGlobalLayoutListener(it.layoutListener)
        }
    }

    /**
     * Reads the agreement again each time the screen comes back, so the guidelines tip hides after
     * the user agrees elsewhere. Nothing here shows it again.
     */
    override fun onResume() {
        super.onResume()
        try {
            var hasAgreed = false
            try {
                hasAgreed = MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
            }
            if (hasAgreed) {
                binding.tvTip.visibility = View.GONE
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Not attached here; the base class decides where the root goes.
     */
    override fun createBinding(parent: ViewGroup?): ActivityPostBinding {
        return ActivityPostBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        // Arguments have to be set before the dialog is added to a fragment manager, which happens
        // only in postContent.
        loadingDialog.arguments = Bundle().apply { putString(loadingDialog.tipKey, getString(R.string.App_MyPost_Upload)) }
        // Read before anything that depends on the mode.
        modeType = intent.getIntExtra("key_ex_mode_type", MODE_TYPE_NORMAL_RELEASE)
        // Every back action goes through here, tvCancel included, with a snapshot of the text,
        // pictures and topics.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            // Back keeps the draft, then closes the screen.
            override fun handleOnBackPressed() {
                lifecycleScope.launch {
                    handleBackPress(binding.etContent.text?.toString() ?: "", picAdapter.items.toList(), selectedSubjectAdapter.items.toList())
                }
            }
        })
        // Any mode not listed counts as a plain user post.
        loginSource = when (modeType) {
            MODE_TYPE_ELECTION_RELEASE -> LoginActivity.From.Election
            MODE_TYPE_NEWS_DETAIL_RELEASE -> LoginActivity.From.NewsDetailUGC
            MODE_TYPE_ELECTION_NEWS_DETAIL_RELEASE -> LoginActivity.From.NewsDetailElection
            MODE_TYPE_TASK_RELEASE -> LoginActivity.From.TASK
            else -> LoginActivity.From.Ugc
        }
        UpEventUtils.logEventWithPair("Post_Show", "from", loginSource.from)

        // Watches the root content view, whose layout changes when the keyboard opens or closes.
        val observer = KeyboardObserver(findViewById<View>(android.R.id.content))
        observer.listener = { shown ->
            isKeyboardShown = shown
        }
        keyboardObserver = observer

        binding.apply {
            // Election posts are text only, so the picture and topic sections give way to the camp
            // picker.
            val isElection = isElectionMode(modeType)
            if (isElection) {
                listSelectTag.isVisible = false
                listPic.isVisible = false
                llBottomTag.isVisible = false
                llElectionCamp.isVisible = true
                updateElectionCheck()
                etContent.setHint(R.string.App_Post_Content_Empty2)
            } else {
                etContent.setHint(R.string.App_Post_Content_Empty)
            }
            // An MMKV error counts as not agreed, so the tip is shown.
            val hasAgreed: Boolean = try {
                MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (hasAgreed) {
                tvTip.visibility = View.GONE
            } else {
                tvTip.visibility = View.VISIBLE
                val showMoreString = getString(R.string.App_Comment_Guideline_Accept)
                val showCommunityGuidelines = getString(R.string.App_Comment_Guide)
                // The guidelines title is put into the accept sentence; indexOf then finds it so
                // that only the title becomes a link.
                val content = String.format(showMoreString, showCommunityGuidelines)
                val spanString = SpannableString(content)
                val linkColor = ContextCompat.getColor(applicationContext, UiR.color.t6)
                val clickableLinkSpan = ClickableLinkSpan(linkColor, ShowCommunityGuidelinesAction(this@PostActivity, this))
                val start = content.indexOf(showCommunityGuidelines)
                spanString.setSpan(clickableLinkSpan, start, showCommunityGuidelines.length + start, 0)
                tvTip.text = spanString
                // Without LinkMovementMethod the clickable span would not get taps.
                tvTip.movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight means the link shows no tinted background while it is
                // pressed.
                tvTip.highlightColor = ContextCompat.getColor(applicationContext, android.R.color.transparent)
            }

            listPic.adapter = picAdapter
            listPic.addItemDecoration(GridSpacingDecoration(3, dp2px(10).toInt()))
            listTag.adapter = subjectAdapter
            val subjectDecoration = SpacingDecoration(
                applicationContext, dp2px(8f).toInt(),
                ContextCompat.getColor(applicationContext, UiR.color.transparent)
            )
            // Gives the first discover chip 18 dp before it, and the other chips 8 dp.
            subjectDecoration.firstItemSpacing = dp2px(18f).toInt()
            listTag.addItemDecoration(subjectDecoration)
            // A row Flexbox lets the picked chips wrap onto new lines.
            listSelectTag.layoutManager = FlexboxLayoutManager(applicationContext, FlexDirection.ROW)
            listSelectTag.adapter = selectedSubjectAdapter
            tvCity.text = city.cityName
        }
        // Combined with the 100 ms in showKeyboardIfNeeded, the keyboard opens about 600 ms after
        // setup unless it is already open.
        binding.etContent.postDelayed({
            showKeyboardIfNeeded()
        }, 500L)
    }

    override fun initListeners() {
        binding.let {
            // While a finger is down, the parent does not take the touch, so a long text scrolls
            // inside the input and not the page. It is released on UP, and returning false lets
            // the input handle the touch as usual.
            it.etContent.setOnTouchListener { v, event ->
                // Let the edit text scroll inside the scroll view
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
            it.etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Also runs when a restored draft is put into the input, so the counter and the
                // button match the restored text.
                override fun afterTextChanged(s: Editable?) {
                    val len = s?.length ?: 0
                    setCharCount(len)
                }
            })

            it.ivMoreTag.setOnSingleClickListener {
                // A copy is passed, so the picker cannot change the adapter's list.
                pickSubjectLauncher.launch(selectedSubjectAdapter.items.toList())
            }
            it.mbLink.setOnSingleClickListener {
                pickQuoteLauncher.launch(Intent(this, PostQuoteActivity::class.java))
            }
            it.tvCancel.setOnSingleClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            it.tvPost.setOnSingleClickListener {
                postContent()
            }
            it.llLocation.setOnSingleClickListener {
                // The city picker is launched with 0 as its input.
                cityLauncher.launch(0)
            }
            // Each camp card stores its camp and then redraws the check marks.
            it.cardRepublic.setOnSingleClickListener {
                electionCamp = ElectionSelect.Republican
                updateElectionCheck()
            }
            it.cardDemocracy.setOnSingleClickListener {
                electionCamp = ElectionSelect.Democracy
                updateElectionCheck()
            }
            it.cardNeutral.setOnSingleClickListener {
                electionCamp = ElectionSelect.Neutral
                updateElectionCheck()
            }
        }

        // A "photo_select_dialog" fragment result opens the same single-picture picker as the add
        // cell.
        supportFragmentManager.setFragmentResultListener("photo_select_dialog", this) { _, _ ->
            pickImageLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }

        // Replaces the discover list with the second value of each page pair.
        viewModel.subjectPagesLiveData.observe(this) {
            subjectAdapter.replaceAll(it.second)
        }
        // Follows the same steps as handlePostResult; the draft is cleared and the screen finished
        // in a coroutine because clearPostCache suspends.
        viewModel.ugcDetailLiveData.observe(this) { news ->
            dismissLoading()
            logPostSuccess(news.second?.news)
            lifecycleScope.launch {
                clearPostCache()
                finish()
            }
        }
        viewModel.electionDetailLiveData.observe(this) {
            lifecycleScope.launch { handleElectionResult(it) }
        }
        // Runs in the view model's scope, so the load is not cancelled when the activity is
        // rebuilt.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.getSubjectList()
        }
        // Sets the counter and button for empty text; restoring the draft below changes them
        // through the text watcher.
        setCharCount(0)

        // An election draft restores only the text, the city and the camp.
        if (isElectionMode(modeType)) {
            val cache: PostCache? = try {
                var json = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_post_cache_election_post")
                    if (value != null) {
                        json = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                app.util.GsonProvider.getGson().fromJson(json, PostCache::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (cache != null) {
                binding.etContent.setText(cache.content)
                city = cache.city
                binding.tvCity.text = city.cityName
                electionCamp = cache.electionCamp
                // Posted so that the check marks are drawn after the current layout pass.
                binding.etContent.post {
                    updateElectionCheck()
                }
            }
        } else {
            val cache: PostCache? = try {
                var json = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_post_cache_nor_post")
                    if (value != null) {
                        json = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                app.util.GsonProvider.getGson().fromJson(json, PostCache::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (cache != null) {
                binding.etContent.setText(cache.content)
                // Pictures are stored as strings and turned back into Uris.
                picAdapter.replaceAll(cache.imgList.map {
                    Uri.parse(it)
                })
                // With pictures present the quote button is hidden, because a post carries
                // pictures or a quote, not both.
                if (picAdapter.items.toList().isNotEmpty()) {
                    binding.mbLink.isVisible = false
                }
                selectedSubjectAdapter.replaceAll(cache.selectTagList)
                city = cache.city
                binding.tvCity.text = city.cityName
                // Posted so that the cursor goes to the end after setText has been applied.
                binding.etContent.post {
                    binding.etContent.setSelection(binding.etContent.length())
                }
                // Runs last, because showQuote hides the picture list that was just filled.
                cache.news?.let(::showQuote)
            }
        }
    }

    /** Shows a quoted news or video in place of the picture list; it is sent with the post. */
    fun showQuote(news: News) {
        // Stored in the view model so the quote is sent with the post; onQuoteClick clears it
        // again.
        viewModel.currentNews = news
        quoteType = news.objType
        binding.apply {
            listPic.isVisible = false
            // Only the Video type uses the video card; every other type is shown as a news card.
            if (news.objType == ObjTypeEnum.Video.type) {
                mbLink.isVisible = false
                viewLinkVideo.isVisible = true
                viewLinkNews.isVisible = false
                viewLinkVideo.bindVideo(news, showDelete = onQuoteClick)
            } else {
                mbLink.isVisible = false
                viewLinkVideo.isVisible = false
                viewLinkNews.isVisible = true
                viewLinkNews.bindNews(news, showDelete = onQuoteClick)
            }
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Holds up to nine picked pictures and adds a trailing "add" cell while there are fewer than
     * nine.
     */
    inner class PicAdapter : RecyclerView.Adapter<PicViewHolder>() {

        val items: ArrayList<Uri> = ArrayList()

        /**
         * Adds only what fits. With 7 pictures and 4 new ones, 2 fit, the size reaches 9 and the
         * add cell disappears, so everything is redrawn; a toast then warns that 2 were dropped.
         * With 3 pictures and 2 new ones, only a range insert at 3 is sent. With 9 pictures, only
         * the toast.
         */
        fun append(uriList: List<Uri>) {
            val allSize = 9 - items.size
            if (allSize > 0) {
                val subItems = uriList.take(allSize)
                val start = items.size
                items.addAll(subItems)
                if (start < 9 && items.size >= 9) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeInserted(start, subItems.size)
                }
                if (uriList.size > allSize) {
                    toastRes(R.string.App_Toast1)
                }
            } else {
                toastRes(R.string.App_Toast1)
            }
        }

        /**
         * Takes the list as given, with no limit applied here, and redraws everything.
         */
        fun replaceAll(uriList: List<Uri>) {
            items.clear()
            items.addAll(uriList)
            notifyDataSetChanged()
        }

        /**
         * For example, 4 pictures make 5 cells and 9 pictures make 9.
         */
        override fun getItemCount(): Int {
            return if (items.size >= 9) {
                items.size
            } else {
                items.size + 1
            }
        }

        override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
            // The last cell is the "add" cell while fewer than 9 pictures are picked
            if (items.size < 9 && position == itemCount - 1) {
                holder.bind(null)
            } else {
                holder.bind(items[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            return PicViewHolder(ItemPostPicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * A null uri marks the add cell.
     */
    inner class PicViewHolder(val binding: ItemPostPicBinding) : RecyclerView.ViewHolder(binding.root) {
        var uri: Uri? = null

        init {
            // Only the add cell opens the picker; tapping a picture does nothing.
            binding.ivPic.setOnSingleClickListener {
                if (uri == null) {
                    pickImageLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
                }
            }
            // Removes the picture by value from the shared list and redraws everything, so the add
            // cell comes back when the count drops below nine.
            binding.ivClose.setOnSingleClickListener {
                uri?.let {
                    picAdapter.items.remove(it)
                    picAdapter.notifyDataSetChanged()
                }
            }
        }

        fun bind(uri: Uri?) {
            this.uri = uri
            if (uri == null) {
                // Clears any earlier load, so a recycled cell does not keep showing an old
                // picture.
                Glide.with(binding.ivPic).clear(binding.ivPic)
                binding.ivAddTip.isVisible = true
                binding.ivClose.isVisible = false
            } else {
                Glide.with(binding.ivPic).load(uri).into(binding.ivPic)
                binding.ivAddTip.isVisible = false
                binding.ivClose.isVisible = true
            }
        }
    }

    /**
     * The draft stored as JSON. Pictures are kept as strings and the quote as a full News. The var
     * fields let the companion edit a loaded draft before saving it again.
     */
    class PostCache(
        val content: String,
        var imgList: List<String>,
        var selectTagList: List<SubjectResp>,
        val city: City,
        val electionCamp: ElectionSelect,
        var news: News?
    )

    /**
     * One class serves both topic lists; isSelected decides which behaviour the holders get.
     */
    inner class SubjectAdapter(private val isSelected: Boolean) : RecyclerView.Adapter<SubjectViewHolder>() {

        val items: ArrayList<SubjectResp> = ArrayList()

        /**
         * New topics go to the front. A topic already in the list is ignored, and a full list of
         * nine shows the limit toast, even when the topic is already there.
         */
        fun addSubject(subjectResp: SubjectResp) {
            if (!items.contains(subjectResp) && items.size < 9) {
                items.add(0, subjectResp)
                notifyItemInserted(0)
            } else if (items.size == 9) {
                toastRes(R.string.App_Toast1)
            }
        }

        /**
         * The discover list uses this to grey out topics that are already picked.
         */
        fun contains(subjectResp: SubjectResp): Boolean {
            return items.contains(subjectResp)
        }

        fun replaceAll(list: List<SubjectResp>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
            return SubjectViewHolder(isSelected, PostTagItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    /**
     * In the picked list a chip has a close icon; in the discover list the whole card adds the
     * topic.
     */
    inner class SubjectViewHolder(val selected: Boolean, val binding: PostTagItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var subject: SubjectResp? = null

        init {
            val closeIcon = binding.closeIcon
            val contentLayout = binding.tagContainer
            if (selected) {
                // Finds the chip's topic again by value, because its position may have changed
                // since it was bound. It then removes it and refreshes the discover list so the
                // topic is no longer grey.
                closeIcon.setOnSingleClickListener {
                    subject?.let { current ->
                        val index = selectedSubjectAdapter.items.indexOf(current)
                        if (index >= 0) {
                            selectedSubjectAdapter.items.removeAt(index)
                            selectedSubjectAdapter.notifyItemRemoved(index)
                            subjectAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // Picked chips get 8 dp of space at the right and bottom for wrapping in the
                // Flexbox.
                contentLayout.setPadding(0, 0, dp2px(8).toInt(), dp2px(8).toInt())
            } else {
                contentLayout.setPadding(0, 0, 0, 0)
                binding.cardView.setOnSingleClickListener {
                    subject?.let(::addSelectedSubject)
                }
            }
            closeIcon.isVisible = selected
        }

        /**
         * Picked chips and unpicked discover chips use t1. A discover chip whose topic is already
         * picked uses t3.
         */
        fun bind(subjectResp: SubjectResp) {
            subject = subjectResp
            binding.tagView.text = subjectResp.subjectName
            val subjectCountView = binding.tagTipView
            val subjectNameView = binding.tagView
            if (selected) {
                subjectNameView.setTextColor(ContextCompat.getColor(subjectNameView.context, UiR.color.t1))
                subjectCountView.setTextColor(ContextCompat.getColor(subjectNameView.context, UiR.color.t1))
            } else if (selectedSubjectAdapter.contains(subjectResp)) {
                // Already picked topics are greyed out in the discover list
                subjectNameView.setTextColor(ContextCompat.getColor(subjectNameView.context, UiR.color.t3))
                subjectCountView.setTextColor(ContextCompat.getColor(subjectNameView.context, UiR.color.t3))
            } else {
                subjectNameView.setTextColor(ContextCompat.getColor(subjectNameView.context, UiR.color.t1))
                subjectCountView.setTextColor(ContextCompat.getColor(subjectNameView.context, UiR.color.t1))
            }
        }
    }
}
