/*
 * Extends the banner container with a placeholder area that stands in for the ad. The placeholder
 * holds a related-news card and an AI-question card. It stays visible while no ad is shown, and
 * NewsBannerAdListener hides it once a banner appears. Callers must call bindData after creation.
 * It starts observing only when news is set and isAdReady is true, which the listener sets on a
 * failed banner. Observing loads extended questions for the article and opens the chat dialog on
 * an AI answer event if the shared sShowChatDialog flag was raised.
 */
package com.telrenia.android.localnews.ui.ad

import ad.control.AdController
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.AiQuestionAnswerEvent
import com.telrenia.android.localnews.network.rsp.ai.AiQuestion
import com.telrenia.android.localnews.ui.chat.ChatViewModel
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import ui.binding.ItemDetailRelateNewsBinding
import ui.binding.ViewBannerPlaceholderBinding
import app.news.detail.NewsDetailViewModel
import app.viewmodel.SharedViewModels
import app.ui.callbacks2.ActionDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.AppScopes
import app.util5.UserStatus
class NewsBannerAdContainer(
    context: Context, attrs: AttributeSet?
) : BannerAdContainer(context, attrs, 0) {

    val placeholderBinding: ViewBannerPlaceholderBinding

    var detailViewModel: NewsDetailViewModel? = null
    private var chatViewModel: ChatViewModel? = null
    var news: News? = null
    var fragmentManager: FragmentManager? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * NewsBannerAdListener sets this true on a failed banner, and bindData does nothing until it
     * is true.
     */
    var isAdReady = false
    /**
     * True while a banner is shown, and the related-news observer then keeps the placeholder
     * hidden.
     */
    var isAdHidden = false
    internal var newsBannerShowListener: BannerAdContainer.BannerShowListener? = null
    var aiQuestion: AiQuestion? = null
    var mBannerInvokeChatAi = false
    /** Set once the container is released; late results are then ignored. */
    var isReleased = false
    /** The related-news card and the AI-question card, when shown. */
    var relatedBinding: ItemDetailRelateNewsBinding? = null
    var binding2: ItemDetailRelateNewsBinding? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_banner_placeholder, this, false)
        // Index 0 puts the placeholder first in the child order, above the ad the base container
        // added (stacked: side by side the full-width placeholder left the ad no width).
        orientation = VERTICAL
        addView(view, 0)
        placeholderBinding = ViewBannerPlaceholderBinding.bind(view)
        // The AI-question card, shown in place of an ad that failed once the header's questions load.
        binding2 = ItemDetailRelateNewsBinding.inflate(LayoutInflater.from(context), placeholderBinding.root, true)

        // Routes the base container's shown and failed events to NewsBannerAdListener, which
        // toggles the placeholder and forwards to newsBannerShowListener.
        setBannerShowListener(NewsBannerAdListener(this))
    }

    /**
     * 绑定各种控制器和对象
     */
    fun bindData(
        detailViewModel: NewsDetailViewModel,
        chatViewModel: ChatViewModel,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        news: News?
    ) {
        this.detailViewModel = detailViewModel
        this.chatViewModel = chatViewModel
        this.lifecycleOwner = lifecycleOwner
        this.fragmentManager = fragmentManager
        this.news = news
        // With news null or isAdReady false, nothing is observed. A VIP or ads-disabled user on AI
        // news gets the content frame hidden, and every other case calls observeData.
        if (this.news != null && this.isAdReady) {
            if (UserStatus.isVip() || AdController.isAdsDisabled()) {
                if (this.news?.isAiNews() == true) {
                    binding.contentFrame.isVisible = false
                } else {
                    observeData()
                }
            } else {
                observeData()
            }
        }
    }

    /**
     * Needs lifecycleOwner and chatViewModel from bindData, and each call adds another set of
     * observers and another question load.
     */
    fun observeData() {
        lifecycleOwner?.also { owner ->
            val eventBus = SharedViewModels.createViewModel()
            // Each AiQuestionAnswerEvent from the shared event bus calls showChatDialog, which
            // only opens a dialog while sShowChatDialog is set.
            eventBus?.observeEvent(
                owner,
                AiQuestionAnswerEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: AiQuestionAnswerEvent ->
                showChatDialog()
            }
            // A header with questions shows the AI card with one of them (kept for showChatDialog);
            // otherwise related news are asked for.
            chatViewModel?.headerLiveData?.observe(owner) { ActionDispatcher(this, 11)(it) }
            detailViewModel?.relatedNews?.observe(owner) {
                // Any related-news update reveals the placeholder unless a banner is currently
                // shown.
                placeholderBinding.root.isVisible = !isAdHidden
            }
        }
        news?.also { news ->
            chatViewModel?.also { chatViewModel ->
                val newsId = news.newsId
                val title = news.getShowTitle()
                // Runs on the IO dispatcher in the chat view model's scope, so the load is
                // cancelled with that view model rather than with this view.
                chatViewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                    chatViewModel.loadExtendedQuestions(newsId, title)
                }
            }
        }
    }

    // The request flag is consumed even when no dialog could be shown
    fun showChatDialog() {
        news?.also { news ->
            if (sShowChatDialog) {
                fragmentManager?.also { manager ->
                    val dialog = ChatDialog()
                    dialog.arguments = Bundle().apply {
                        putLong("arg_news_id", news.newsId)
                        putString("arg_news_title", news.getShowTitle())
                        putString("arg_from", "Banner")
                        // aiQuestion is passed as null when no header question has been kept.
                        putParcelable("arg_question", aiQuestion)
                    }
                    dialog.showDialog(manager)
                }
            }
            sShowChatDialog = false
        }
    }

    /**
     * 设置 外层Banner 的显示监听器
     */
    fun setNewsBannerShowListener(listener: BannerAdContainer.BannerShowListener) {
        newsBannerShowListener = listener
    }


    companion object {
        /**
         * Shared by every NewsBannerAdContainer, then read and cleared in showChatDialog.
         */
        var sShowChatDialog = false
    }
}
