/*
 * Runs an AI chat screen about one news item: it reads the item from its arguments, shows the
 * conversation in a RecyclerView and sends questions through the shared MessageSendStreamManager
 * singleton. The adapter's messages list is the single row store. LiveData observers and the
 * public callbacks (onAiMessageUpdated, onSendFailed, updateHeader) edit it in place by position.
 * A send goes from the button or a follow-up tap through sendMessage, which checks the busy state
 * and the daily quota, then to sendUserMessage, which adds a WAIT placeholder and hands off to the
 * manager. Unless ads are disabled, reward dialogs hold back headers and unanswered follow-ups
 * until the user dismisses them.
 */
package com.telrenia.android.localnews.ui.chat

import app.chat.MessageSendStreamManager
import ad.control.AdController
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.ChatAdapter
import app.chat2.ChatActionHandler
import app.chat2.ChatFragmentHolder
import app.chat2.InputTextWatcher
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AiChatInvokeEvent
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.ai.AiQuestion
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import com.tencent.mmkv.MMKV
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import app.util5.showToastRes
import ui.binding.FragmentChatBinding
import app.view.decor.SectionDecoration
import app.main.tasks.Dismissible
import evranix.EvraNixProvider
import app.util.JsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.ui.R as UiR

/**
 * Works only once initViews has built the adapter; most methods below read adapter.messages
 * directly.
 */
class ChatFragment : BaseBindingFragment<FragmentChatBinding>() {

    val viewModel: ChatViewModel by viewModels()

    /**
     * The manager is a singleton, so its job, streaming flag, message list and fragment reference
     * outlive this view; onDestroyView resets them.
     */
    val chatManager: MessageSendStreamManager = MessageSendStreamManager.getInstance()
    lateinit var adapter: ChatAdapter
    private var newsId: Long = 0
    private var newsTitle: String = ""
    private var source: String = ""
    /**
     * Attached to a send only when the typed text still matches its questionContent exactly.
     */
    var aiQuestion: AiQuestion? = null

    var lastSendTime = 0L

    /**
     * Set true when a reward dialog is dismissed and reset to false when a LOADING_TASK header
     * opens a new one. While it is true, TASK_SUCCESS headers show at once and follow-ups skip the
     * dialog.
     */
    private var rewardShown = false
    /**
     * Latest TASK_SUCCESS header, held so the dialog's dismiss listener can show it later.
     */
    private var pendingHeader: ChatMessage.Header? = null
    /**
     * User message that was not answered, because of a quota TIP or failure code -2;
     * retryLastMessage sends it again.
     */
    private var pendingUserMessage: ChatMessage.User? = null

    override fun createBinding() = FragmentChatBinding.inflate(layoutInflater)

    override fun initViews() {
        // 读取参数
        arguments?.let {
            newsId = it.getLong("arg_news_id")
            newsTitle = it.getString("arg_news_title").orEmpty()
            source = it.getString("arg_from").orEmpty()
            // The typed getParcelable overload exists only from API 33; older devices use the
            // untyped call.
            aiQuestion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("arg_question", AiQuestion::class.java)
            } else {
                it.getParcelable("arg_question")
            }
            // Banner entries show the header as SUCCESS right away. Other sources ask the view
            // model for extended questions, and the result comes back through headerLiveData.
            if (source == "Banner") {
                val defaultHeader = ChatMessage.Header(
                    newsId = newsId,
                    title = newsTitle,
                    loadingState = ChatMessage.Header.LoadingState.SUCCESS
                )
                viewModel.headerLiveData.value = defaultHeader
            } else {
                viewModel.loadExtendedQuestions(newsId, newsTitle)
            }
        }
        // Delayed so the list has laid out its rows before scrolling.
        binding?.root?.postDelayed({ scrollToBottom() }, 300)
        // Cleared in onDestroyView so the manager drops this fragment with its view.
        chatManager.fragmentRef = ChatFragmentHolder(this)

        if (!isAdded) return
        val b = binding ?: return

        // Runs before the adapter exists, which is why updateSendButton and isSendingOrWaiting
        // guard with isInitialized.
        updateSendButton()

        // 点击事件
        b.rvChat.apply {
            isClickable = true
            setOnClickListener {
                hideKeyboard()
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls after the
            // keyboard hides.
            setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
        }
        b.btnSend.setDebouncedClickListener {
            if (!isSendingOrWaiting()) {
                val typed = b.etInput.text.toString().trim()
                // For example, with a preset question "What changed?" sent unedited, its
                // questionId goes with the message. After any edit the text is sent as a plain
                // question with no id.
                sendMessage(aiQuestion?.takeIf { it.questionContent == typed })
            }
        }
        b.btnPause.setDebouncedClickListener {
            // Only cancels the job; the button state is then worked out again from
            // isSendingOrWaiting.
            chatManager.sendJob?.cancel()
            hideKeyboard()
            updateSendButton()
        }
        b.etInput.addTextChangedListener(InputTextWatcher(this@ChatFragment))
        b.ivClean.setDebouncedClickListener {
            b.etInput.setText("")
        }

        // 列表
        adapter = ChatAdapter(ArrayList(), ChatActionHandler(this))
        adapter.followUpListener = { question: AiQuestion ->
            checkRewardThenSend(question)
        }
        adapter.onPositionChanged = { _: Int ->
            updateSendButton()
        }
        b.rvChat.layoutManager = LinearLayoutManager(requireContext())
        // With no animator, the frequent notifyItemChanged calls while rows update redraw in place
        // without change animations.
        b.rvChat.itemAnimator = null
        b.rvChat.adapter = adapter

        // 装饰
        val ctx = requireContext()
        // 16 dp in pixels, e.g. 32 px at density 2.0.
        val space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, ctx.resources.displayMetrics).toInt()
        val decoration = SectionDecoration(ctx, space, 0)
        decoration.bottomSpacing = 16.dpToPx().toInt()
        b.rvChat.addItemDecoration(decoration)
    }

    /** Puts the question into the input, and sends it when the event asks for it. */
    fun onAiChatInvoked(event: AiChatInvokeEvent) {
        // Auto-send uses performClick, so it takes the same busy check and aiQuestion matching as
        // a tap.
        binding?.run {
            val title = event.questionTv
            etInput.text = Editable.Factory().newEditable(title)
            etInput.setSelection(title.length)
            if (event.isAutoSend) {
                btnSend.performClick()
            }
        }
    }

    override fun setupListeners() {
        // Events are delivered only while the fragment is at least RESUMED, on the main thread
        // without re-dispatch.
        EvraNixProvider.getBus()?.observeEvent(
            this,
            AiChatInvokeEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) { event: AiChatInvokeEvent ->
            onAiChatInvoked(event)
        }
        // Each value is a failure map with "position" and "code"; a null value throws at the !!.
        viewModel.intValues.observe(this) {
            lifecycleScope.launch {
                onSendFailed(it!!)
            }
        }
        viewModel.messages.observe(this) { list ->
            lifecycleScope.launch {
                // An empty or null list leaves rows that are already shown in place and skips
                // scrolling.
                if (list.isNullOrEmpty()) {
                    if (adapter.messages.size == 0) {
                        adapter.messages.clear()
                        adapter.messages.addAll(emptyList())
                        adapter.notifyDataSetChanged()
                    }
                    return@launch
                }
                // A non-empty list replaces every row, header included, so the header is present
                // only if the view model's list carries it.
                adapter.messages.clear()
                adapter.messages.addAll(list)
                adapter.notifyDataSetChanged()
                binding?.rvChat?.post { scrollToBottom() }
                delay(150L)
                updateSendButton()
            }
        }
        viewModel.objectValues.observe(this) { map ->
            lifecycleScope.launch {
                // Both casts throw if a key is missing or has another type.
                val messageId = map["messageId"] as Long
                val position = map["position"] as Int
                adapter.updateMessageId(position, messageId)
            }
        }
        viewModel.headerLiveData.observe(this) { header ->
            lifecycleScope.launch {
                // TASK_SUCCESS is always stored. It shows now only if ads are off or the reward
                // was already seen; otherwise the dialog's dismiss shows it. LOADING_TASK opens
                // the dialog and always shows the loading header at once.
                when (header.loadingState) {
                    ChatMessage.Header.LoadingState.TASK_SUCCESS -> {
                        pendingHeader = header
                        if (AdController.isAdsDisabled()) {
                            updateHeader(header)
                        } else if (rewardShown) {
                            updateHeader(header)
                        }
                    }
                    ChatMessage.Header.LoadingState.LOADING_TASK -> {
                        if (!AdController.isAdsDisabled()) {
                            val rewardDialog = RewardVipDialogFragment()
                            val bundle = Bundle()
                            bundle.putInt("arg_reward_vip_from", 7)
                            rewardDialog.arguments = bundle
                            rewardDialog.showWithDismissListener(childFragmentManager, object : Dismissible {
                                override fun dismiss() {
                                    rewardShown = true
                                    pendingHeader?.let { updateHeader(it) }
                                }
                            })
                            // Reset after the dialog opens so the coming TASK_SUCCESS waits for
                            // the dismissal, which sets it back to true.
                            rewardShown = false
                        }
                        updateHeader(header)
                    }
                    else -> updateHeader(header)
                }
            }
        }
    }

    /**
     * For code -2, the row at position becomes a TIP and the row before it is kept for retry (e.g.
     * reply at 4 keeps user row 3). For any other code, a User row at position is marked FAILED
     * and the row after it, the WAIT placeholder, is removed. Index or cast errors are swallowed.
     */
    fun onSendFailed(map: Map<String, Int>) {
        var position = map["position"] as Int
        if ((map["code"] as Int) == -2) {
            val tip = getString(R.string.App_AIqa_Content7)
            pendingUserMessage = adapter.messages.getOrNull(position - 1) as? ChatMessage.User
            val ai = ChatMessage.AI(
                type = ChatMessage.AiMsgType.TIP,
                content = tip,
                position = position,
                animation = true
            )
            adapter.replaceMessage(ai)
        } else {
            val messages = adapter.messages
            try {
                val message = messages[position]
                if (message is ChatMessage.User) {
                    message.sendStatus = ChatMessage.SendStatus.FAILED
                    adapter.notifyItemChanged(position)
                    position++
                    // Drop the waiting reply that follows the failed message
                    if (position < messages.size) {
                        messages.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }
                }
            } catch (e: Throwable) {
                e.message
            }
        }
        updateSendButton()
    }

    /**
     * Replaces the row at ai.position. Only the WAIT to REPLY switch rebinds the row; later
     * updates write straight into a live AiViewHolder without rebinding. A bad index is logged,
     * not thrown.
     */
    fun onAiMessageUpdated(ai: ChatMessage.AI) {
        val messages = adapter.messages
        try {
            val old = messages[ai.position]
            messages[ai.position] = ai
            if (old is ChatMessage.AI && old.type == ChatMessage.AiMsgType.WAIT &&
                ai.type == ChatMessage.AiMsgType.REPLY
            ) {
                adapter.notifyItemChanged(ai.position)
            }
            val holder = adapter.findViewHolder(ai.position)
            if (holder is ChatAdapter.AiViewHolder) {
                holder.aiMessage = ai
                holder.fullText = ai.content
            }
        } catch (e: Throwable) {
            ThrowableLogHelper.exception(e)
        }
    }

    /**
     * The header always occupies index 0: it is replaced there if present, otherwise inserted,
     * which shifts every other row down by one.
     */
    fun updateHeader(header: ChatMessage.Header) {
        if (adapter.messages.size > 0 && adapter.messages[0] is ChatMessage.Header) {
            adapter.messages[0] = header
            adapter.notifyItemChanged(0)
            return
        }
        adapter.messages.add(0, header)
        adapter.notifyItemInserted(0)
    }

    /**
     * Position is the current size, so it equals the row's index after the append; e.g. with 5
     * rows the new row gets position 5.
     */
    fun addAiMessage(type: ChatMessage.AiMsgType, content: String) {
        val size = adapter.messages.size
        val ai = ChatMessage.AI(
            type = type,
            content = content,
            position = size,
            animation = true
        )
        JsonUtil.toJson(ai)
        adapter.addMessage(ai)
        scrollToBottom()
    }

    fun hideKeyboard() {
        val b = binding ?: return
        // With no context the cast of null throws, and the catch absorbs it.
        try {
            b.etInput.clearFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(b.etInput.windowToken, 0)
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * The manager's state is reset before super, so a stream still running cannot reach this dead
     * view or leak its messages into the next chat. Cached AI holders stop their animations before
     * the map is cleared.
     */
    override fun onDestroyView() {
        chatManager.fragmentRef = null

        chatManager.sendJob?.cancel()
        chatManager.sendJob = null
        chatManager.isStreaming = false
        chatManager.messages.clear()
        hideKeyboard()
        adapter.viewHolders.let {
            it.values.forEach { vh ->
                if (vh is ChatAdapter.AiViewHolder) {
                    vh.stopAnimation()
                }
            }
            it.clear()
        }
        super.onDestroyView()
    }

    /**
     * Busy while the manager streams or the adapter has an active row.
     */
    private fun isSendingOrWaiting(): Boolean =
        chatManager.isStreaming || (::adapter.isInitialized && adapter.activePosition != RecyclerView.NO_POSITION)

    fun retryLastMessage() {
        adapter.messages.let {
            val last = it.lastOrNull()
            if (last is ChatMessage.AI &&
                last.type == ChatMessage.AiMsgType.TIP
            ) {
                // The index is taken before the removal, so it still points at the TIP row.
                adapter.notifyItemRemoved(it.size - 1)
                it.remove(last)
            }
        }
        // Cleared before sending so a second retry cannot resend the same message.
        pendingUserMessage?.let {
            pendingUserMessage = null
            sendUserMessage(it)
        }
    }

    /** Redraws the chat once the dialog's keyboard is gone: rows are bound again and the last is shown. */
    fun refreshChatPage() {
        // May be called before initViews or after the view is gone, so it returns early then.
        if (binding == null || !::adapter.isInitialized) return
        adapter.notifyDataSetChanged()
        scrollToBottom()
    }

    fun scrollToBottom() {
        val b = binding ?: return
        val position = adapter.messages.size - 1
        if (position < 0) return
        b.rvChat.run {
            // Stops any fling so it cannot override the jump; offset 0 aligns the last row to the
            // top.
            stopScroll()
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    fun sendMessage(question: AiQuestion?) {
        val self = this
        lifecycleScope.launch {
            // Checked again inside the coroutine because sends also arrive from dialog dismissal
            // and follow-ups.
            if (self.isSendingOrWaiting()) return@launch
            val f = self
            val content = question?.questionContent ?: self.binding?.etInput?.text.toString().trim()
            if (content.isNotEmpty()) {
                val pos = self.adapter.messages.size
                val last = self.adapter.messages.lastOrNull()
                // While a quota TIP is the last row, new questions are refused with a toast and
                // the input is cleared; only retryLastMessage continues.
                if (last is ChatMessage.AI && last.type == ChatMessage.AiMsgType.TIP) {
                    showToastRes(R.string.App_Subscribe_Content16)
                    self.binding?.let {
                        it.rvChat.scrollToPosition(pos)
                        it.etInput.setText("")
                    }
                    return@launch
                }

                val userMsg = ChatMessage.User(
                    questionId = question?.questionId,
                    content = content,
                    position = pos,
                    sendStatus = ChatMessage.SendStatus.SENDING
                ).apply {
                    newsTitle = f.newsTitle
                    newsId = f.newsId.toString()
                }
                f.adapter.addMessage(userMsg)
                f.binding?.let {
                    it.rvChat.scrollToPosition(pos)
                    it.etInput.setText("")
                }
                // Daily question quota, renewed when the stored day is not today
                val aiSeqMax = if (AdController.isAdsDisabled()) 3 else {
                    var aiLimit: ChatViewModel.AiResourceLimit? = null
                    try {
                        var json = ""
                        try {
                            val stored = MMKV.defaultMMKV().decodeString("mmkv_ai_seq_limit")
                            if (stored != null) {
                                json = stored
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        aiLimit = app.util.GsonProvider.getGson().fromJson(json, ChatViewModel.AiResourceLimit::class.java)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    var limit = aiLimit
                    if (limit == null) {
                        limit = ChatViewModel.AiResourceLimit(System.currentTimeMillis())
                        KvStore.putObject(limit, "mmkv_ai_seq_limit")
                    }
                    if (!DateUtils.isToday(limit.time)) {
                        limit = ChatViewModel.AiResourceLimit(System.currentTimeMillis())
                        KvStore.putObject(limit, "mmkv_ai_seq_limit")
                    }
                    limit.number
                }
                // At zero or below, a reward ad is loaded, the user row stays in the list and a
                // TIP joins the two strings; the message waits in pendingUserMessage.
                if (aiSeqMax <= 0) {
                    AdController.reloadRewardAd()
                    val tip = "${f.getString(R.string.App_AIqa_Content7)}${f.getString(R.string.App_AIqa_Content8)}"
                    f.pendingUserMessage = userMsg
                    f.addAiMessage(type = ChatMessage.AiMsgType.TIP, content = tip)
                    return@launch
                }
                f.sendUserMessage(userMsg)
            }
        }
    }

    /**
     * The dialog appears only for a question without an answer, with ads on, and when no reward
     * has been seen since the last reset; dismissing it sets rewardShown and sends. Otherwise it
     * sends at once.
     */
    fun checkRewardThenSend(question: AiQuestion) {
        if (!isAdded) return
        // 如果未获取到答案，仍需弹出广告弹框
        if (!question.checkHasAnswer() && !AdController.isAdsDisabled() && !rewardShown) {
            val rewardDialog = RewardVipDialogFragment()
            val bundle = Bundle()
            bundle.putInt("arg_reward_vip_from", 7)
            rewardDialog.arguments = bundle
            rewardDialog.showWithDismissListener(childFragmentManager, object : Dismissible {
                override fun dismiss() {
                    rewardShown = true
                    sendMessage(question)
                }
            })
        } else {
            sendMessage(question)
        }
    }

    /**
     * The WAIT row lands right after the user row, at user position + 1, which onSendFailed
     * removes and onAiMessageUpdated replaces.
     */
    fun sendUserMessage(user: ChatMessage.User) {
        // 占坑
        addAiMessage(ChatMessage.AiMsgType.WAIT, "")
        viewModel.names.clear()
        chatManager.sendMessage(user, true)
    }

    /**
     * Busy shows pause and locks the adapter. Idle shows send: gray and disabled for empty input;
     * gray but enabled when a TIP ends the list, so a tap reaches sendMessage's toast; otherwise
     * gradient and enabled.
     */
    fun updateSendButton() {
        val b = binding ?: return
        val isLoading = isSendingOrWaiting()
        val imgFirst = b.btnPause
        val second = b.btnSend
        if (isLoading) {
            second.visibility = View.GONE
            imgFirst.visibility = View.VISIBLE
            if (::adapter.isInitialized) {
                adapter.setLocked(true)
            }
        } else {
            second.visibility = View.VISIBLE
            imgFirst.visibility = View.GONE
            if (::adapter.isInitialized) {
                adapter.setLocked(false)
            }
            if (b.etInput.text.toString().trim().isEmpty()) {
                second.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(second.context, UiR.color.i1_4))
                second.setBackgroundResource(UiR.color.c2)
                second.isEnabled = false
            } else {
                val last = if (::adapter.isInitialized) adapter.messages.lastOrNull() else null
                if (last is ChatMessage.AI && last.type == ChatMessage.AiMsgType.TIP) {
                    second.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(second.context, UiR.color.i1_4))
                    second.setBackgroundResource(UiR.color.c2)
                    second.isEnabled = true
                } else {
                    second.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(second.context, UiR.color.c4_40))
                    second.setBackgroundResource(R.drawable.gradient_send_chat)
                    second.isEnabled = true
                }
            }
        }
    }
}
