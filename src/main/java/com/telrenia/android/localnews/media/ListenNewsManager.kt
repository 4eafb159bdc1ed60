package com.telrenia.android.localnews.media

import androidx.lifecycle.MutableLiveData
import app.util5.AppScopes
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch

/**
 * The listen playlist: pages of news from getListenNews (FetchNewsTask), published through
 * newsList, and the order in which ListenNewsPlayer moves on to the next item.
 */
class ListenNewsManager {
    enum class PlayState { Idle, Loading, Success, Error }

    /** Items loaded so far, in server order; newsList publishes copies of it. */
    val loadedNews: MutableList<News> = ArrayList()
    val newsList = MutableLiveData<List<News>>()
    val stateLiveData = MutableLiveData(PlayState.Idle)
    val hasMoreLiveData = MutableLiveData(false)

    /** Paging token of the next page; empty before the first load. */
    var token: String = ""

    /** Set when playNext ran out of items and waits for the page being fetched. */
    var completionPending = false

    fun fetchNewsList(refresh: Boolean) {
        stateLiveData.postValue(PlayState.Loading)
        AppScopes.defaultScope.launch {
            FetchNewsTask(refresh, this@ListenNewsManager).run()
        }
    }

    /** Shows the items already loaded without reloading them. */
    fun fetchTimeRelativeNewsList() {
        onNewsListUpdated()
    }

    fun onNewsListUpdated() {
        save()
        stateLiveData.postValue(PlayState.Success)
    }

    /** Publishes the current loadedNews, e.g. after an item was removed from it. */
    fun save() {
        newsList.postValue(loadedNews.toList())
    }

    fun playListenNewsDirectly(newsId: Long) {
        val news = loadedNews.firstOrNull { it.newsId == newsId } ?: return
        ListenNewsPlayer.getInstance().playNews(news)
    }

    /** Loads the playlist with the first item played, and its next page once the last loaded item starts playing. */
    fun onPlaybackStarted() {
        if (loadedNews.isEmpty() && stateLiveData.value == PlayState.Idle) return fetchNewsList(true)
        val current = ListenNewsPlayer.getInstance().playbackState.news ?: return
        if (loadedNews.lastOrNull()?.newsId == current.newsId && hasMoreLiveData.value == true &&
            stateLiveData.value != PlayState.Loading) {
            fetchNewsList(false)
        }
    }

    /**
     * Plays the item after the current one (the first one when the current is not in the list);
     * at the end it fetches the next page and continues in onFetchCompleted, or resets the player.
     */
    fun playNext() {
        val player = ListenNewsPlayer.getInstance()
        val currentId = player.playbackState.news?.newsId
        val index = loadedNews.indexOfFirst { it.newsId == currentId }
        val next = loadedNews.getOrNull(index + 1)
        if (next != null) {
            player.playNews(next)
        } else if (hasMoreLiveData.value == true) {
            completionPending = true
            fetchNewsList(false)
        } else {
            player.reset()
        }
    }

    fun onFetchCompleted() {
        playNext()
    }

    companion object {
        @Volatile
        private var instance: ListenNewsManager? = null

        fun getInstance(): ListenNewsManager =
            instance ?: synchronized(this) {
                instance ?: ListenNewsManager().also { instance = it }
            }
    }
}
