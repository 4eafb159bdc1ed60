package com.telrenia.android.localnews.widget.news.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import actions.ClickAction
import callbacks.NewsViewCallback
import app.interaction.ClickListenerDispatcher
import app.speech.PlaybackStatus
import app.speech.TtsPlaybackState
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.TTSPlaybackStateEvent
import com.telrenia.android.localnews.model.News
import util.setScaledTextSize

/**
 * Head of a news detail page: the title, the source line (media and time, with its follow state)
 * and the first paragraph. It follows the listen player's state for its news.
 */
class NewsCommonFirstParagraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var news: News? = null
    /** True while the listen player speaks this view's news. */
    var isPlaying = false

    /** Told of a tap on the source line (DETAIL_CLICK_MEDIA_SOURCE: the media's or author's home). */
    var onClickLister: NewsViewCallback? = null

    private val titleView = TextView(context)
    private val sourceView = TextView(context).apply {
        setOnClickListener { v -> news?.let { n -> onClickLister?.let { ClickAction(7, it, n)(v) } } }
    }
    private val contentView = TextView(context)
    private val listenView = TextView(context).apply {
        text = context.getString(R.string.App_ListenNews_Title)
        setOnClickListener { ClickListenerDispatcher(this@NewsCommonFirstParagraphView, 3)(it) }
    }

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(sourceView)
        addView(listenView)
        addView(contentView)
    }

    /** Binds news at the reader's font level; showContent shows its first paragraph too. */
    fun bindNews(news: News, fontGear: Int, showContent: Boolean, onBound: () -> Unit) {
        this.news = news
        titleView.text = news.title
        setScaledTextSize(titleView, fontGear, 22)
        setScaledTextSize(contentView, fontGear, 17)
        bindSource(news)
        contentView.text = news.content
        contentView.visibility = if (showContent && news.content.isNotEmpty()) View.VISIBLE else View.GONE
        onBound()
    }

    /** Shows the full content once it has loaded. */
    fun onFullContentLoaded(news: News) {
        this.news = news
        contentView.text = news.content
        contentView.visibility = if (news.content.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** Redraws the source line after the media's follow state changed. */
    fun onFollowChanged(news: News) {
        this.news = news
        bindSource(news)
    }

    private fun bindSource(news: News) {
        sourceView.text = listOf(news.getShowMediaName(), news.getPublish(context)).filter { it.isNotEmpty() }.joinToString(" · ")
    }

    fun updatePlaybackState(state: TtsPlaybackState) {
        val current = news
        isPlaying = current != null && state.news?.newsId == current.newsId &&
            state.status == PlaybackStatus.PLAYING
    }

    /** Observer of TTSPlaybackStateEvent. */
    operator fun invoke(event: TTSPlaybackStateEvent) = updatePlaybackState(event.playbackState)
}
