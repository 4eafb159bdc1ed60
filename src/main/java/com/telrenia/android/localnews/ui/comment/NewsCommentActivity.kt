/*
 * Shows a comment or reply box for one news item, laid over the screen that opened it, with the
 * keyboard opened on start. initViews reads the item and the reply target from the intent and
 * wires the views; after that each text change checks the input and refreshes the post checkbox.
 * Send routes to addComment when commentId is negative and to AddReplyCoroutine otherwise; those
 * helpers read this activity's shared fields (news, commentId, the reply fields, showLocation,
 * canPost, loadingDialog) and call back into saveLastReply, postComment or showControlFailed.
 * postComment closes the dialog and ends the activity. MMKV holds the guideline agreement, whether
 * the guide was shown, the location choice and the last reply.
 */
package com.telrenia.android.localnews.ui.comment

import app.comment2.AddReplyCoroutine
import app.comment2.addComment
import app.util.GsonProvider
import android.app.Activity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.tencent.mmkv.MMKV
import ui.binding.ActivityNewsCommentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.UserCenter
import app.util5.ClickableLinkSpan
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import utils.formatUserId
import app.util5.setDebouncedClickListener
import app.util5.showToastRes

class NewsCommentActivity : BaseActivity<ViewBinding>() {

    companion object {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val INIT_VALUE = 0
        /**
         * Intent extra keys; the news item comes in as Gson JSON and the reply target as separate
         * extras.
         */
        const val EX_NEWS_JSON = "EX_NEWS_JSON"

        const val EX_KEY_COMMENT_ID = "EX_KEY_COMMENT_ID"
        const val EX_KEY_REPLY_ID = "EX_KEY_REPLY_ID"
        const val EX_KEY_REPLY_CONTENT = "EX_KEY_REPLY_CONTENT"
        const val EX_KEY_REPLY_NAME = "EX_KEY_REPLY_NAME"
        const val EX_KEY_REPLY_USER_ID = "EX_KEY_REPLY_USER_ID"
        const val EX_KEY_DELAY_MILLIS = "EX_KEY_DELAY_MILLIS"
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun needsWindowBackground(): Boolean =
        false

    override fun isMainActivity(): Boolean {
        return true
    }

    var news: News? = null
    /**
     * -1 means a top-level comment on the news item, and any value of 0 or more means a reply
     * under that comment; initViews reads it with the same -1 default.
     */
    var commentId: Long = -1
    private var replyContent: String = ""
    private var replyName: String = ""
    private var replyUserId: Long = 0L
    internal var replyId: Long = 0L

    /**
     * State of the add-post checkbox, flipped by viewAddPostClick; it only matters to
     * shouldAddPost and updateSendButton.
     */
    var canPost = true
    internal val maxLength = 1000
    /**
     * Trimmed length the text must reach before shouldAddPost is true and the checkbox shows its
     * filled background.
     */
    private val minLength = 30

    private val animatorSet: AnimatorSet = AnimatorSet()

    /**
     * Replaced in initViews by the stored choice, so the default only holds when MMKV can't be
     * read.
     */
    var showLocation = false

    var loadingDialog: LoadingDialogFragment? = null

    /**
     * Handles the result of a screen this activity launched; only RESULT_OK leads on to
     * postComment, and any other code leaves the box open.
     */
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                postComment()
            }
        }
    }

    override fun createBinding(container: ViewGroup?): ViewBinding {
        return ActivityNewsCommentBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    /**
     * Trims the text first, so whitespace alone counts as empty. Example: "   " → "" → empty
     * toast; "!?!" → only punctuation → correction toast; "ok!" → true. Java's \p{Punct} covers
     * ASCII punctuation only, so text made only of full-width marks passes. showHint false, used
     * on each keystroke, checks without any toast.
     */
    internal fun validateInput(showHint: Boolean): Boolean {
        val commentText = (binding as ActivityNewsCommentBinding).etComment.text?.toString()?.trim().orEmpty()

        return when {
            commentText.isNullOrEmpty() -> {
                if (showHint) showToastRes(R.string.App_Comment_empty)
                false
            }

            commentText.matches(("\\p{Punct}+").toRegex()) -> {
                if (showHint) showToastRes(R.string.App_Comment_Correct)
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * The content and time writes sit in separate try blocks so a failure in one doesn't skip the
     * other or the event; the event is posted only when createViewModel gives non-null, and
     * postComment then closes the screen.
     */
    internal suspend fun saveLastReply(content: String, comment: ReplyComment) {
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_content", content)
        } catch (e: Exception) {
            e.toString()
        }
        val time = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_time", time)
        } catch (e: Exception) {
            e.toString()
        }
        val event = AddReplyEvent(comment)
        EventBusHolder.createViewModel()?.postEvent(false, AddReplyEvent::class.java.name, event)
        postComment()
    }

    /**
     * True only for a top-level comment on a known item that isn't a post discussion, with the box
     * checked and at least minLength characters. Example: 29 trimmed characters → false; 30 →
     * true.
     */
    internal fun shouldAddPost(): Boolean {
        val length = (binding as ActivityNewsCommentBinding).etComment.text?.toString().orEmpty().trim().length
        val news = news
        return news != null && !news.isNewsPostDiscuss() && commentId < 0L && canPost && length >= minLength
    }

    /**
     * news must already be set, because news!! throws otherwise. The stored third-party login
     * profile is read as JSON; a missing key or bad JSON gives a null model and the fields fall
     * back.
     */
    internal fun buildReplyComment(content: String): ReplyComment {
        val user = UserCenter.getCurrentUser()
        val authModel = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        // falls back to the third-party login profile when the user has no photo or name
        val userPhoto = user?.photo ?: ""
        // An empty user photo takes the profile avatar, and if that is also null the avatar is "".
        val photo = if (userPhoto.isEmpty()) authModel?.avatar else userPhoto
        val avatar = photo ?: ""
        // The profile name wins when present; only without it does the name become "U" plus the
        // formatted user id ("" when there is no user).
        val name = authModel?.name ?: ("U" + formatUserId(user?.id?.toString() ?: ""))

        val showLocationFlag = if (showLocation) 1 else 0
        // The city is sent only with location on; otherwise it is "" and the flag is 0.
        val cityShow = (if (showLocation) user?.userCityShow else null) ?: ""

        return ReplyComment(
            10000L,
            news!!.newsId,
            commentId,
            replyId,
            replyName,
            replyUserId,
            replyContent,
            content,
            1,
            name,
            avatar,
            0,
            0,
            showLocationFlag,
            cityShow,
            System.currentTimeMillis(),
            0,
            user?.id ?: 0L
        )
    }

    /** A comment request that failed: the loading dialog closes and a failure toast shows. */
    internal suspend fun showControlFailed() {
        withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
            showToastRes(R.string.App_Comment_Failed)
        }
    }

    /**
     * Switches to Main because the callers run in coroutines and the dialog must be dismissed on
     * the UI thread.
     */
    private suspend fun dismissLoadingOnMain() {
        withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
        }
    }

    override fun initViews() {
        BaseActivity.setFullScreenImmersive(this)
        intent?.let {
            // Bad JSON is swallowed, which leaves news null; the send handler then ends in
            // showControlFailed, and the add-post row stays hidden.
            it.getStringExtra(EX_NEWS_JSON)?.let { json ->
                runCatching {
                    news = GsonProvider.getGson().fromJson(json, News::class.java)
                }.onFailure { ex ->
                    ex.message

                }
            }
            commentId = it.getLongExtra(EX_KEY_COMMENT_ID, -1)
            replyContent = it.getStringExtra(EX_KEY_REPLY_CONTENT).orEmpty()
            replyName = it.getStringExtra(EX_KEY_REPLY_NAME).orEmpty()
            replyUserId = it.getLongExtra(EX_KEY_REPLY_USER_ID, 0)
            replyId = it.getLongExtra(EX_KEY_REPLY_ID, 0)

            it.getLongExtra(EX_KEY_DELAY_MILLIS, 200)
        }

        (binding as ActivityNewsCommentBinding).apply {
            val isChecked = try {
                MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            // Until the user agrees, a tip is shown in which only the guideline words are
            // clickable; tapping them stores the agreement and hides the tip, so it doesn't come
            // back.
            if (isChecked) {
                tvTip.visibility = View.GONE
            } else {
                tvTip.visibility = View.VISIBLE

                val acceptText = getString(R.string.App_Comment_Guideline_Accept)

                val guide = getString(R.string.App_Comment_Guide)

                val text = String.format(acceptText, guide)

                val spannable = SpannableString(text)

                val span5 = ClickableLinkSpan(
                    ContextCompat.getColor(
                        this@NewsCommentActivity,
                        UiR.color.t6
                    )
                ) {
                    try {
                        MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    tvTip.visibility = View.GONE
                }

                // The span covers the guide text where the format placed it inside the accept
                // sentence.
                val start = text.indexOf(guide)

                spannable.setSpan(span5, start, start + guide.length, 0)

                tvTip.text = spannable
                kotlin.runCatching {
                    // Without a LinkMovementMethod the ClickableSpan would not get taps.
                    tvTip.movementMethod = LinkMovementMethod.getInstance()
                }.onFailure { ex ->
                    ex.message

                }
                // A transparent highlight stops the link area being tinted while it is pressed.
                tvTip.highlightColor =
                    ContextCompat.getColor(
                        this@NewsCommentActivity,
                        android.R.color.transparent
                    )
            }

            // Hidden when news is null as well, since null == false is false.
            groupAddPost.visibility =
                if ((news?.isNewsPostDiscuss() == false) && (commentId < 0L)) View.VISIBLE else View.GONE
            // A tap outside the content area closes the box.
            clRootContent.setDebouncedClickListener {
                finish()
            }
            // A clickable content view takes taps itself, so they don't reach the root listener
            // and close the box.
            clContent.isClickable = true
            viewAddPostClick.setDebouncedClickListener {
                canPost = !canPost
                updateSendButton()
            }

            viewLocationClick.setDebouncedClickListener {
                // The new choice is saved right away, so the next box opens with it.
                showLocation = !showLocation
                try {
                    MMKV.defaultMMKV().encode("last_add_comment_is_show_location", showLocation)
                } catch (e: Exception) {
                    e.toString()
                }
                updateLocationIcon()
            }

            // ivBig and ivSmall swap with each other, and either tap brings the keyboard back.
            ivBig.setDebouncedClickListener {
                ivBig.visibility = View.GONE
                ivSmall.visibility = View.VISIBLE
                showKeyboard(etComment)
            }
            ivSmall.setDebouncedClickListener {
                ivSmall.visibility = View.GONE
                ivBig.visibility = View.VISIBLE
                showKeyboard(etComment)
            }

            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Checks without toasts on each edit, so the user isn't warned while typing.
                    tvSend.isEnabled = validateInput(false)
                    updateSendButton()
                }
            })

            tvSend.setDebouncedClickListener {
                // Checks again with toasts, because this is the only point where the user is told
                // why nothing was sent.
                if (validateInput(true)) {
                    showLoadingDialog()
                    val content = etComment.text?.toString()?.trim().orEmpty()
                    // A comment (no comment id) or a reply goes to the server; each ends in saveLastReply or
                    // postComment, or in the failure toast.
                    lifecycleScope.launch {
                        // The loading dialog is already up, so a missing item has to end in
                        // showControlFailed to close it again.
                        val news = news ?: return@launch showControlFailed()
                        if (commentId < 0L) addComment(news, content, this@NewsCommentActivity)
                        else AddReplyCoroutine(news, this@NewsCommentActivity, content)()
                    }
                }
            }
            // A reply shows the target's name in the hint; a top-level comment uses the generic
            // hint.
            if (replyName.isEmpty()) {
                etComment.setHint(R.string.App_Comment_Add)
            } else {
                etComment.hint = getString(R.string.App_Comment_Reply_Someone, replyName)
            }

            // disable send
            tvSend.isEnabled = false
            // Starts disabled, since the field is empty until the first text change.
            tvSend.setBackgroundResource(R.drawable.bg_radius4_c2)
            tvSend.setTextColor(
                ContextCompat.getColor(
                    tvSend.context,
                    UiR.color.c3
                )
            )

            // show guide
            val show = try {
                MMKV.defaultMMKV().decodeBool("has_show_add_comment_guid", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!show) {
                vGuid.alpha = 0f
                tvGuid.alpha = 0f
                vGuid.visibility = View.VISIBLE
                tvGuid.visibility = View.VISIBLE
                // Each alpha runs through five evenly spaced keyframes over 4000 ms: it fades in
                // over the first 1000 ms, stays fully visible, then fades out over the last 1000
                // ms.
                val set = arrayOf(
                    ObjectAnimator.ofFloat(
                        vGuid,
                        View.ALPHA,
                        0f, 1f, 1f, 1f, 0f
                    ),
                    ObjectAnimator.ofFloat(
                        tvGuid,
                        View.ALPHA,
                        0f, 1f, 1f, 1f, 0f
                    )
                )

                animatorSet.playTogether(*set)
                animatorSet.setDuration(4000)
                // Removes both views from layout once the fade ends, so they no longer cover the
                // box.
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        vGuid.visibility = View.GONE
                        tvGuid.visibility = View.GONE
                    }
                })
                animatorSet.start()

                // 显示过一次
                try {
                    MMKV.defaultMMKV().encode("has_show_add_comment_guid", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            // Read before the two update calls below, so the icon matches the stored choice.
            showLocation = try {
                MMKV.defaultMMKV().decodeBool("last_add_comment_is_show_location", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            updateSendButton()
            updateLocationIcon()

            // Waits for the first layout, because a field that isn't laid out yet can't reliably
            // take focus or the keyboard.
            etComment.doOnPreDraw {
                showKeyboard(etComment)
            }
        }
    }


    override fun initListeners() {
        val binding = this.binding as ActivityNewsCommentBinding

        // The root's bottom margin follows the larger of the navigation bar and keyboard heights.
        // Example: bar 48 px, keyboard 300 px → margin 300; with the keyboard closed → 48. The
        // insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    .bottom.coerceAtLeast(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)

                val container = (this@NewsCommentActivity.binding as ActivityNewsCommentBinding).root
                val lp = container.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottomInset
                container.layoutParams = lp

                insets
            }

        // Asks for an insets pass now, so the margin is set before the first keyboard change.
        ViewCompat.requestApplyInsets((this.binding as ActivityNewsCommentBinding).root)
    }


    override fun onResume() {
        super.onResume()
        val news = news
        // Video items get a black status bar on each resume, since another screen may have changed
        // the window.
        if (news?.objType == ObjTypeEnum.Video.type) {
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
            setLightStatusBar(true)
        }
    }

    /**
     * The two events are logged only for known items that aren't short videos (a null item skips
     * them); dismissal and finish run on Main because callers may be on another dispatcher.
     */
    internal suspend fun postComment() {
        if (news?.isShortVideo() == false) {
            UpEventUtils.logEventIfWithinWindow("s_101", ReportPeriod.MONTH, "comment")
            UpEventUtils.logEventIfWithinWindow("s_104", ReportPeriod.MONTH, "comment")
        }

        withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
            finish()
        }
    }

    /**
     * Despite the name, this drives the add-post checkbox: unchecked is an outline with no icon;
     * checked adds the tick, with one background at minLength or more trimmed characters and
     * another below it.
     */
    fun updateSendButton() {
        (binding as ActivityNewsCommentBinding).apply {
            if (!canPost) {
                ivAddPost.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
                ivAddPost.setImageResource(0)
            } else {
                val commentText = etComment.text?.toString().orEmpty()
                if (commentText.trim().length >= minLength) {
                    ivAddPost.setBackgroundResource(R.drawable.bg_radius2_c5)
                } else {
                    ivAddPost.setBackgroundResource(R.drawable.bg_radius2_c3)
                }
                ivAddPost.setImageResource(R.drawable.icon_line_determine)
            }
        }
    }


    /**
     * Same checked and unchecked look as the add-post box, driven by showLocation.
     */
    fun updateLocationIcon() {
        (binding as ActivityNewsCommentBinding).apply {
            if (showLocation) {
                ivLocation.setBackgroundResource(R.drawable.bg_radius2_c5)
                ivLocation.setImageResource(R.drawable.icon_line_determine)
            } else {
                ivLocation.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
                ivLocation.setImageResource(0)
            }
        }
    }

    /**
     * One dialog instance is reused and shown only if it isn't already up, so repeated sends don't
     * stack dialogs.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
        }
        loadingDialog?.let {
            if (!it.isDialogShowing()) {
                it.showDialog(supportFragmentManager)
            }
        }
    }

    override fun onDestroy() {
        // Listeners are removed before cancel, because cancel fires onAnimationEnd, which would
        // touch the views while the activity is being destroyed.
        animatorSet.removeAllListeners()
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
        val binding = binding as ActivityNewsCommentBinding
        // Also stops any view animation on the content view.
        binding.clContent.animate()?.cancel()

        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etComment.windowToken, 0)

        super.onDestroy()
    }

    /** Before the login screen opens for a comment: the keyboard is put away. */
    internal fun prepareLogin() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((binding as ActivityNewsCommentBinding).etComment.windowToken, 0)
    }

    /** The user may comment (logged in already): the comment is sent, as after a login result. */
    fun onLoginSuccess() {
        lifecycleScope.launch {
            postComment()
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it; any failure, such as the view having
     * no window, is only printed.
     */
    fun showKeyboard(view: AppCompatEditText) {
        runCatching {
            view.requestFocus()
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }.onFailure { t ->
            t.printStackTrace()
        }
    }

}
