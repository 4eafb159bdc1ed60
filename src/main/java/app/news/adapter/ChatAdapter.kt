package app.news.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dao.ClickActionHandler2
import app.dao.NewsCardHolder
import app.functions.Function3
import app.news.detail.AiPopupClickAction
import app.news.detail.NewsRequestFunction
import app.notification.NotificationActionClickHandler
import app.notification.NotificationFloatCardClickHandler
import app.post.UiCallback
import app.ui.callbacks2.LambdaHandler
import app.video.CallbackDispatcher
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.ai.AiQuestion
import ui.binding.ItemChatAiBinding
import ui.binding.ItemChatAiWaitBinding
import ui.binding.ItemChatHeaderBinding
import ui.binding.ItemChatHeaderQuestionBinding
import ui.binding.ItemChatUserBinding

/**
 * The rows of the AI chat: the news header with its suggested questions, the user's questions,
 * the waiting placeholder and the AI replies, which are typed out a few characters at a time.
 * Row actions go to onAction with the row's position.
 */
class ChatAdapter(
    val messages: ArrayList<ChatMessage>,
    private val onAction: Function3<ChatAction, Int, Any?, Unit>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var followUpListener: ((AiQuestion) -> Unit)? = null
    var onPositionChanged: ((Int) -> Unit)? = null

    /** The bound holders by position, so streamed chunks can reach a row without a rebind. */
    val viewHolders = HashMap<Int, RecyclerView.ViewHolder>()

    /** The position of the reply being typed, or NO_POSITION. */
    var activePosition = RecyclerView.NO_POSITION
    private var locked = false

    interface TypingCallback {
        fun onTypingStart(holder: AiViewHolder, position: Int)
        fun onTypingEnd(holder: AiViewHolder, position: Int)
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun findViewHolder(position: Int): RecyclerView.ViewHolder? = viewHolders[position]

    fun addMessage(message: ChatMessage) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    /** Puts ai at its position and rebinds that row. */
    fun replaceMessage(ai: ChatMessage.AI) {
        if (ai.position < 0 || ai.position >= messages.size) return
        messages[ai.position] = ai
        notifyItemChanged(ai.position)
    }

    /** A user message gets its id once the server has taken it: it is sent, and its row drops the spinner. */
    fun updateMessageId(position: Int, messageId: Long) {
        when (val message = messages.getOrNull(position)) {
            is ChatMessage.AI -> message.msgId = messageId
            is ChatMessage.User -> {
                message.msgId = messageId
                message.sendStatus = ChatMessage.SendStatus.SUCCESS
                notifyItemChanged(position)
            }
            else -> {}
        }
    }

    /** Tracks which reply is being typed, so the chat knows when it is busy. */
    private val typingCallback = object : TypingCallback {
        override fun onTypingStart(holder: AiViewHolder, position: Int) {
            activePosition = position
            onPositionChanged?.invoke(position)
        }

        override fun onTypingEnd(holder: AiViewHolder, position: Int) {
            if (activePosition == position) {
                activePosition = RecyclerView.NO_POSITION
            }
            onPositionChanged?.invoke(position)
        }
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int = when (val message = messages[position]) {
        is ChatMessage.Header -> TYPE_HEADER
        is ChatMessage.User -> TYPE_USER
        is ChatMessage.AI -> if (message.type == ChatMessage.AiMsgType.WAIT) TYPE_WAIT else TYPE_AI
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(ItemChatHeaderBinding.inflate(inflater, parent))
            TYPE_USER -> UserViewHolder(ItemChatUserBinding.inflate(inflater, parent))
            TYPE_WAIT -> LoadingViewHolder(ItemChatAiWaitBinding.inflate(inflater, parent))
            else -> AiViewHolder(ItemChatAiBinding.inflate(inflater, parent), typingCallback)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        viewHolders.entries.removeAll { it.value === holder }
        viewHolders[position] = holder
        when (holder) {
            is HeaderViewHolder -> {
                holder.onAction = onAction
                holder.bind(messages[position] as ChatMessage.Header, position)
            }
            is UserViewHolder -> {
                holder.onAction = onAction
                holder.bind(messages[position] as ChatMessage.User, position)
            }
            is LoadingViewHolder -> {
                holder.onAction = onAction
                holder.itemView.setOnClickListener(NotificationFloatCardClickHandler(position, 1, holder))
            }
            is AiViewHolder -> {
                holder.onAnimationStatus = onAction
                holder.bind(messages[position] as ChatMessage.AI, position, followUpListener)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is AiViewHolder) {
            holder.stopAnimation()
        }
        viewHolders.entries.removeAll { it.value === holder }
    }

    class HeaderViewHolder(val binding: ItemChatHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        var onAction: Function3<ChatAction, Int, Any?, Unit>? = null

        fun bind(header: ChatMessage.Header, position: Int) {
            binding.tvTitle.text = header.title
            val state = header.loadingState
            val loading = state == ChatMessage.Header.LoadingState.LOADING ||
                state == ChatMessage.Header.LoadingState.LOADING_TASK
            binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
            binding.tvRetry.visibility =
                if (state == ChatMessage.Header.LoadingState.ERROR) View.VISIBLE else View.GONE
            binding.tvRetry.setOnClickListener { NewsRequestFunction(this, position, header, 2).invoke(it) }
            binding.llQuestions.removeAllViews()
            val inflater = LayoutInflater.from(binding.root.context)
            header.questions.forEach { question ->
                val row = ItemChatHeaderQuestionBinding.inflate(inflater, binding.llQuestions)
                row.tvQuestion.text = question.questionContent
                row.root.setOnClickListener(AiQuestionClickListener(this, position, question))
                binding.llQuestions.addView(row.root)
            }
        }
    }

    class UserViewHolder(val binding: ItemChatUserBinding) : RecyclerView.ViewHolder(binding.root) {
        var onAction: Function3<ChatAction, Int, Any?, Unit>? = null

        fun bind(user: ChatMessage.User, position: Int) {
            binding.tvContent.text = user.content
            binding.pbSending.visibility =
                if (user.sendStatus == ChatMessage.SendStatus.SENDING) View.VISIBLE else View.GONE
            binding.ivFail.visibility =
                if (user.sendStatus == ChatMessage.SendStatus.FAILED) View.VISIBLE else View.GONE
            binding.ivFail.setOnClickListener(FailRetryClickListener(this, position, user))
            binding.root.setOnClickListener(NotificationActionClickHandler(position, 1, this))
        }
    }

    class LoadingViewHolder(val binding: ItemChatAiWaitBinding) : RecyclerView.ViewHolder(binding.root) {
        var onAction: Function3<ChatAction, Int, Any?, Unit>? = null
    }

    /** A follow-up question row. */
    class ViewHolder(val binding: ItemChatHeaderQuestionBinding) : RecyclerView.ViewHolder(binding.root) {
        var onItemAction: Function3<ChatAction, Int, Any?, Unit>? = null

        fun bind(question: AiQuestion) {
            binding.tvQuestion.text = question.questionContent
            binding.root.setOnClickListener { NewsCardHolder(10, this, question).invoke(it) }
        }
    }

    class AiViewHolder(
        @JvmField val binding: ItemChatAiBinding,
        @JvmField val callback: TypingCallback
    ) : RecyclerView.ViewHolder(binding.root) {
        @JvmField val handler = Handler(Looper.getMainLooper())
        @JvmField var aiMessage: ChatMessage.AI? = null
        @JvmField var boundPosition = RecyclerView.NO_POSITION
        /** Whether the reply is being typed out. */
        @JvmField var typing = false
        /** Whether typing was paused by the user. */
        @JvmField var stopped = false
        @JvmField var typewriterTask: Runnable? = null
        @JvmField var fullText = ""
        @JvmField var typedLength = 0
        @JvmField var lastRootH = 0
        @JvmField var configChangeCount = 0
        @JvmField var adjustHeightTask: Runnable? = null
        var onAnimationStatus: Function3<ChatAction, Int, Any?, Unit>? = null

        init {
            binding.content.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                handler.post(MarkdownHeightTask(this, true))
            }
            binding.md.setOnLinkClickListener { url -> CallbackDispatcher(this, 4).invoke(url) }
            binding.tvStop.setOnClickListener { AiPopupClickAction(boundPosition, 2, this).invoke(it) }
            binding.tvWatchReward.setOnClickListener { UiCallback(this, 15).invoke(it) }
            binding.tvSubscribe.setOnClickListener { LambdaHandler(this, 13).invoke(it) }
        }

        fun bind(ai: ChatMessage.AI, position: Int, followUpListener: ((AiQuestion) -> Unit)?) {
            stopAnimation()
            aiMessage = ai
            boundPosition = position
            fullText = ai.content
            configChangeCount = 0
            val tip = ai.type == ChatMessage.AiMsgType.TIP
            binding.llTip.visibility = if (tip) View.VISIBLE else View.GONE
            binding.tvContinue.visibility =
                if (ai.type == ChatMessage.AiMsgType.PAUSED && ai.showContinue) View.VISIBLE else View.GONE
            binding.tvContinue.setOnClickListener { ClickActionHandler2(10, ai, this).invoke(it) }
            binding.tvStop.visibility = View.GONE
            binding.llQuestions.removeAllViews()
            if (ai.isCompleted()) {
                val inflater = LayoutInflater.from(binding.root.context)
                ai.followUpQuestions?.forEach { question ->
                    val row = ItemChatHeaderQuestionBinding.inflate(inflater, binding.llQuestions)
                    row.tvQuestion.text = question.questionContent
                    row.root.setOnClickListener { followUpListener?.invoke(question) }
                    binding.llQuestions.addView(row.root)
                }
            }
            if (ai.hasPlayedAnimation || tip || ai.type == ChatMessage.AiMsgType.PAUSED) {
                typedLength = ai.content.length
                showText(ai.content)
            } else {
                typedLength = ai.animationProgress.coerceIn(0, ai.content.length)
                callback.onTypingStart(this, position)
                startTyping(typedLength)
            }
        }

        fun showText(text: String) {
            binding.md.setMarkdown(text)
        }

        fun showFullMd(typing: Boolean) {
            showText(fullText)
            typedLength = fullText.length
            aiMessage?.let {
                it.animationProgress = typedLength
                it.hasPlayedAnimation = it.isCompleted()
            }
            setTyping(typing)
        }

        fun setTyping(typing: Boolean) {
            this.typing = typing
            binding.tvStop.visibility = if (typing) View.VISIBLE else View.GONE
            if (!typing) {
                callback.onTypingEnd(this, boundPosition)
            }
        }

        /** Types fullText out from the given length; streamed chunks only extend fullText. */
        fun startTyping(from: Int) {
            typedLength = from
            stopped = false
            setTyping(true)
            val task = object : Runnable {
                override fun run() {
                    if (stopped) return
                    val target = fullText
                    if (typedLength < target.length) {
                        typedLength = minOf(target.length, typedLength + CHARS_PER_TICK)
                        showText(target.substring(0, typedLength))
                        aiMessage?.animationProgress = typedLength
                        handler.postDelayed(this, TICK_MS)
                    } else if (aiMessage?.isCompleted() != false) {
                        showFullMd(false)
                    } else {
                        // Waits for more of the streamed reply.
                        handler.postDelayed(this, TICK_MS)
                    }
                }
            }
            typewriterTask = task
            handler.post(task)
        }

        fun stopTyping() {
            typewriterTask?.let { handler.removeCallbacks(it) }
            typewriterTask = null
        }

        fun stopAnimation() {
            stopTyping()
            handler.removeCallbacksAndMessages(null)
            if (typing) {
                typing = false
                binding.tvStop.visibility = View.GONE
                callback.onTypingEnd(this, boundPosition)
            }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_USER = 1
        private const val TYPE_WAIT = 2
        private const val TYPE_AI = 3
        private const val CHARS_PER_TICK = 3
        private const val TICK_MS = 30L
    }
}
