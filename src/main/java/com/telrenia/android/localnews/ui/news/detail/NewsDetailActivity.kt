package com.telrenia.android.localnews.ui.news.detail

import app.callbacks.ForwardingCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionHandler2
import app.callbacks.DividerBlock
import app.home.FollowViewModel
import app.loadmore.BaseActivity
import app.news.detail.ActionHandler
import app.news.detail.DetailEventHandler
import app.news.detail.DetailStubInflateListener
import app.news.detail.NewsDetailActionHandler
import app.news.detail.NewsDetailCallback
import app.news.detail.NewsDetailViewModel
import app.ui.callbacks.AiSummaryHintPopup
import app.util5.FakeProgressController
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.chat.ChatViewModel
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.utils.VipInteractionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.IconGridBinding
import ui.binding.NewsDetailFragmentBinding
import ui.binding.RefreshButtonBinding
import java.lang.ref.WeakReference

/**
 * The article page. Reads the news id and its open parameters from the intent, loads the news
 * through [NewsDetailViewModel] and hands the result to [NewsDetailCallback], which picks the
 * content fragment. Open pages are tracked by [NewsDetailNavigator].
 */
class NewsDetailActivity : BaseActivity<NewsDetailFragmentBinding>() {
    val viewModel: NewsDetailViewModel by viewModels()
    val chatViewModelLazy: Lazy<ChatViewModel> = viewModels()

    var news: News? = null
        get() = currentNews ?: field
    var currentNews: News? = null
    var currentNewsId: Long = 0L
    var intentNewsId: Long = 0L
    var newsObjType: Int = 0
    var pushType: String? = null
    var eventFrom: String? = null
    var recommendSource: Int = 0
    var htmlLinkEvent: Parcelable? = null
    var autoOpenComment = false
    var zalneLix = false

    var newsLoaded = false
    var bannerLoaded = false
    var showSummaryOnLoad = false
    var openTimeLine = false
    var pendingAiAction = -1
    var isNeedRefresh = false
    var chatState = 0
    var favorite = false
    var backHome = false
    var isPortrait = true
    var isInBackground = false
    @set:JvmName("markPendingRecreate")
    var pendingRecreate = false
    var isTimeLineShowing = false
    var dialogDismissed = false
    var needsRecreate = false

    var progressHelper: FakeProgressController? = null
    var loadingView: View? = null
    /** The refresh/error view of the top stub, set once the stub inflates. */
    var loadErrorBinding: RefreshButtonBinding? = null
    var contentFragment: BaseNewsContentFragment<*>? = null
    var timeLineFragment: Fragment? = null
    var aiSummaryFragment: Fragment? = null
    var fontDialog: TypeFaceFontDialogFragment? = null
    var mContactUsDialog: DialogFragment? = null
    var aiSummaryHintPopup: AiSummaryHintPopup? = null
    var menuPopup: app.popup.ToolbarMenuPop? = null
    var popupWindow: PopupWindow? = null
    var commentHelper: CommentOpener? = null
    var vipInteractionHelper: VipInteractionHelper? = null
    val liveData = MutableLiveData<Any?>()

    val realBinding: NewsDetailFragmentBinding
        get() = binding
    val actionBinding: IconGridBinding?
        get() = if (::binding.isInitialized) binding.actionBar else null
    val currentFragment: BaseNewsContentFragment<*>?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? BaseNewsContentFragment<*>

    /** Opens the comment input of the loaded news. */
    fun interface CommentOpener {
        fun show(news: News, delay: Long)
    }

    override fun createBinding(parent: ViewGroup?): NewsDetailFragmentBinding =
        NewsDetailFragmentBinding.inflate(layoutInflater, parent, false)

    override fun hasToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        readIntent(intent)
        super.onCreate(savedInstanceState)
        NewsDetailNavigator.activityRefs.add(WeakReference(this))
        NewsDetailNavigator.openedNewsIds[hashCode()] = intentNewsId
        viewModel.newsResult.observe(this) { NewsDetailCallback(this, 0).invoke(it) }
        viewModel.favorState.observe(this) { ActionHandler2(this, 3).invoke(it) }
        loadNews()
    }

    private fun readIntent(intent: Intent) {
        intentNewsId = intent.getLongExtra("intent_key_news_id", 0L)
        currentNewsId = intentNewsId
        newsObjType = intent.getIntExtra("intent_key_news_objtype", 0)
        pushType = intent.getStringExtra("INTENT_KEY_PUSH_TYPE")
        eventFrom = intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM")
        autoOpenComment = intent.getBooleanExtra("INTENT_KEY_IS_ADD_COMMENT", false)
        recommendSource = intent.getIntExtra("INTENT_KEY_RECOMMEND_SOURCE", 0)
        zalneLix = intent.getBooleanExtra("INTENT_KEY_HOT_EVENT_NEWS", false)
        htmlLinkEvent = intent.getParcelableExtra("INTENT_KEY_HTML_LINK_EVENT")
    }

    override fun initViews() {
        binding.stubTop.setOnInflateListener(DetailStubInflateListener(this))
        progressHelper = FakeProgressController(binding.loadBar).also {
            it.handler.post(it.progressRunnable)
        }
        setBottomBarVisible()
    }

    override fun initListeners() {
        binding.bottomBar.actionMap.setOnClickListener { NewsDetailCallback(this, 1).invoke(it) }
        binding.actionBar.iconThree.setOnClickListener { ActionHandler(0, this, binding.actionBar).invoke(it) }
        binding.actionBar.cardOne.setOnClickListener { NewsDetailActionHandler(this, 0).invoke(it) }
        binding.actionBar.actionSummary.setOnClickListener { DividerBlock(this, 5).invoke(it) }
        // The font dialog's gear: the article's text takes the new size.
        supportFragmentManager.setFragmentResultListener("typeface_font_request_key", this, ForwardingCallback(this, 5))
        // Comments and replies posted or deleted on the comment screens redraw the bar's count.
        listOf<Pair<Class<*>, (Any?) -> Any?>>(
            AddCommentEvent::class.java to app.news.detail.CodeBlock(this, 1),
            AddReplyEvent::class.java to NewsDetailActionHandler(this, 1),
            DelCommentEvent::class.java to DetailEventHandler(this, 1)
        ).forEach { (event, handler) ->
            SharedViewModels.getEventBus()?.observeEvent(this, event.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { handler(it) }
        }
    }

    /** Requests the news of the intent; the result arrives on viewModel.newsResult. */
    fun loadNews() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = NewsDetailViewModel.fetchNewsDetail(viewModel, intentNewsId)
            viewModel.newsResult.postValue(result)
        }
    }

    /** Hides the error view and loads the news again. */
    fun refreshContent() {
        newsLoaded = false
        binding.loadBar.isVisible = true
        loadNews()
    }

    fun detailViewModel(): NewsDetailViewModel = viewModel

    fun followViewModel(): FollowViewModel = viewModel

    fun viewBinding(): NewsDetailFragmentBinding = binding

    fun isFavored(): Boolean = favorite

    fun isFavoriteNews(): Boolean = favorite

    fun setBottomBarVisible() {
        binding.bottomBar.root.isVisible = currentNews?.isCardNews() != true
    }

    fun setActionBarVisible(visible: Boolean) {
        binding.actionBar.root.isVisible = visible
    }

    fun showInteraction(show: Boolean) {
        binding.interactionView.isVisible = show
    }

    fun updateInteractionView() {
        val news = currentNews ?: return
        // One bar shows: the plain one when comments are closed, the one with the comment box otherwise.
        binding.interactionView.isVisible = news.isCommentClosed()
        binding.commentView.isVisible = !news.isCommentClosed()
        (if (news.isCommentClosed()) binding.interactionView else binding.commentView).setContentData(news)
    }

    fun refreshCommentCount() {
        updateInteractionView()
    }

    fun showChatDialog() {
        val current = news ?: return
        val dialog = ChatDialog()
        dialog.arguments = Bundle().apply {
            putLong("arg_news_id", current.newsId)
            putString("arg_news_title", current.getShowTitle())
            putString("arg_from", "NewsDetail")
        }
        dialog.show(supportFragmentManager, ChatDialog::class.java.simpleName)
    }

    /** A pending AI action from the VIP page: 1 opens the summary of the loaded news. */
    fun handlePendingAiAction() {
        val current = currentNews ?: return
        AiSummaryDialogFragment.newInstance(current.newsId).showDialog(supportFragmentManager)
    }

    /** Shows the timeline of the news in place of the content. */
    fun showTimeLine(news: News) {
        val fragment = timeLineFragment ?: NewsTimeLineContentFragment().also {
            it.arguments = Bundle().apply { putLong("news_news_id", news.newsId) }
            timeLineFragment = it
        }
        isTimeLineShowing = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment)
            .commitAllowingStateLoss()
    }

    /** Shows the card news now in [currentNews] in the card fragment. */
    fun showCardNews() {
        currentNews ?: return
        (supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? CardNewsContentFragment)
            ?.bindNews()
    }

    /** A paragraph that stands for another news opens that news. */
    fun onParagraphClick(item: News) {
        NewsDetailNavigator.openNews(this, item, "NewsDetail")
    }

    fun canGoBackInFragment(): Boolean = isTimeLineShowing

    fun restoreStatusBarColor(activity: Activity, color: Int) {
        setStatusBarColor2(activity as FragmentActivity, color)
    }

    override fun onResume() {
        super.onResume()
        isInBackground = false
        if (pendingRecreate) {
            pendingRecreate = false
            recreate()
        }
    }

    /** Leaving the article confirms the follows changed on its area tags (NewsLastParagraphBind observes liveData to save them). */
    override fun onPause() {
        super.onPause()
        liveData.value = true
    }

    override fun onStop() {
        super.onStop()
        isInBackground = true
    }

    override fun onDestroy() {
        progressHelper?.let { it.handler.removeCallbacks(it.progressRunnable) }
        NewsDetailNavigator.activityRefs.removeAll { it.get() == null || it.get() === this }
        NewsDetailNavigator.openedNewsIds.remove(hashCode())
        super.onDestroy()
    }

    /** Without VIP: waits for the summary to be unlocked, then opens it for the current news. */
    class SummaryFlowCoroutine(
        private val activity: NewsDetailActivity,
        private val host: FragmentActivity,
        private val unused: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val news = activity.currentNews ?: return
            withContext(Dispatchers.Main) {
                AiSummaryDialogFragment.newInstance(news.newsId).showDialog(host.supportFragmentManager)
            }
        }
    }

    companion object {
        const val LEFT_IN_RIGHT_OUT = 1
        const val KEY_AUDIO_PANEL_FLAG = "key_audio_panel_flag"
        const val KEY_EXTRA_CLICK_TYPE = "key_extra_click_type"

        fun start(context: Context, newsId: Long, objType: Int = 0, extra: Bundle? = null) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra("intent_key_news_id", newsId)
            intent.putExtra("intent_key_news_objtype", objType)
            extra?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }
}
