/*
 * Fetches the full detail of a news item from the server and returns it through a nullable
 * callback, choosing the endpoint by object type. Each request method builds one response Flow
 * from a NewsApi. Each load method wraps that Flow with ClientHolder.createRequestFlow and hands
 * it to ClientHolder.collectResult with a success block and an error block, and both blocks can
 * answer the caller with null. The entry points getFullContentNews and loadListenContent launch
 * this work on AppScopes.defaultScope rather than suspending. autoFavorActionThenCheckCollection
 * takes the same path but reports the favour state as a posted event instead of a callback.
 */
package com.telrenia.android.localnews.network.req

import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.chat.NewsApi
import com.telrenia.android.localnews.core.eventbus.BackgroundFavorEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.ListenNewsContent
import com.telrenia.android.localnews.network.rsp.ListenNewsRsp
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import app.news.db.NewsRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.network.createRequestFlow
import app.util5.AppScopes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

/**
 * News Load Service
 */
object NewsLoadService {

    /**
     * Shared repository instance, read once when this object is first accessed.
     */
    val repository = NewsRepository.instance
    
    const val TAG = "NewsLoadService"


    /**
     * Sends the id as a string inside a map, as requestUserContent does. requestListenContent puts
     * the raw Long in its map instead.
     */
    private fun requestElectionContent(newsId: Long,api: NewsApi): Flow<BaseResponse<ElectionDetailInfoRsp>> {
        val content = hashMapOf<String, Any>("news_id" to newsId.toString())
        return api.electionInfoDetail(content)
    }

    /**
     * Wraps the id in FullNewsReq, the same request body that requestVideoContent sends to a
     * different endpoint.
     */
    fun requestNewsContent(newsId: Long,  api: NewsApi): Flow<BaseResponse<NewsInfoRsp>> {
        return api.getFullNews(FullNewsReq(newsId))
    }

    fun requestVideoContent(newsId: Long,api: NewsApi): Flow<BaseResponse<VideoInfoRsp>> {
        return api.getShortVideoDetail(FullNewsReq(newsId))
    }

    fun requestListenContent(newsId: Long,api: NewsApi): Flow<BaseResponse<ListenNewsRsp>> {
        val content = HashMap<String, Any>()
        content["news_id"] = newsId
        return api.getNewsTextDetail(content)
    }

    /**
     * Ends an election load with a null callback whatever the error was, so the caller never
     * receives a partial result.
     */
    private fun onElectionLoadError(newsId: Long, onNewsLoaded: ((News?)->Unit)?, e: Throwable){
        e.message
        onNewsLoaded?.invoke(null)
    }

    /** A failed request hands its error to the caller's fallback, whose result stands in. */
    fun handleRequestError(newsId: Long, fallback: (Throwable) -> Any?, e: Throwable): Any? {
        e.message
        return fallback(e)
    }

    private fun onVideoLoadError(newsId: Long, onNewsLoaded: ((News?)->Unit)?, e: Throwable){
        e.message
        onNewsLoaded?.invoke(null)
    }

    fun requestUserContent(newsId: Long,  api: NewsApi): Flow<BaseResponse<UgcDetailInfoRsp>> {
        val content = hashMapOf<String, Any>("news_id" to newsId.toString())
        return api.getDetail(content)
    }


    /**
     * get election full content
     */
    private suspend fun loadElectionContent(newsId: Long, onNewsLoaded: ((News?) -> Unit)? = null) {
        // The ErrorFilter matches only CancellationException. The third argument is the error
        // block, and the trailing lambda receives the decoded response.
        ClientHolder.collectResult(
            ClientHolder.createRequestFlow { requestElectionContent(newsId, this) },
            RequestOptions(true, object : ErrorFilter {
                override fun filter(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }),
            {onElectionLoadError(newsId, onNewsLoaded, it)},
        ) {
            val news = it.news
            news.toString()
            // An empty body is reported to the caller the same way as a failed request.
            if (news == null) {
                onNewsLoaded?.invoke(null)
            } else {
                // The type is forced to Discuss, whatever type the server returned.
                news.objType = ObjTypeEnum.Discuss.type;
                val content = news.getRealElectionContent()
                // newsId and content are overwritten only when an election body is present. For a
                // request with id 42, news.newsId becomes 42 only in that case, and otherwise it
                // keeps the value the server sent.
                if(content!=null){
                    news.newsId = newsId
                    news.content = content.content;
                }
                onNewsLoaded?.invoke(news)
            }
        }
    }

    /**
     * get listen content
     */
    fun loadListenContent(newsId: Long, onListenContent: ((ListenNewsContent?) -> Unit)? = null) {
        // A zero id answers null at once, on the caller's thread, without sending any request.
        if(newsId == 0L){
            onListenContent?.invoke(null)
            return
        }
        // The Flow is built before the launch. The launch returns immediately, and the callback
        // comes from the coroutine.
        val flow = ClientHolder.createRequestFlow { requestListenContent(newsId, this) }
        AppScopes.defaultScope.launch {
            ClientHolder.collectResult(
                flow,
                RequestOptions(true, object : ErrorFilter {
                    override fun filter(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                {
                    it.message
                    onListenContent?.invoke(null)
                }
            ) {
                // listenContent is passed on as it is, including null, so the callback gets null
                // both on failure and when the body has no content.
                val listen = it.listenContent
                listen.toString()
                onListenContent?.invoke(listen)
            }
        }


    }

    /**
     * get news full content
     */
    private suspend fun loadNewsContent(newsId: Long, onNewsLoaded: ((News?) -> Unit)? = null) {
        ClientHolder.collectResult(
            ClientHolder.createRequestFlow { requestNewsContent(newsId, this) },
            RequestOptions(true, object : ErrorFilter {
                override fun filter(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }),
            {it.message
                onNewsLoaded?.invoke(null)}
        ) {
            // This is the plain article path: the news object is returned without changing its
            // type or content.
            val news = it.news
            news.toString()
            if (news == null) {
                onNewsLoaded?.invoke(null)
            } else {
                onNewsLoaded?.invoke(news)
            }
        }
    }


    /**
     * get user full content
     */
    private suspend fun loadUserContent(newsId: Long, onNewsLoaded: ((News?) -> Unit)? = null) {
        ClientHolder.collectResult(
            ClientHolder.createRequestFlow { requestUserContent(newsId, this) },
            RequestOptions(true, object : ErrorFilter {
                override fun filter(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }),
            {it.message
                onNewsLoaded?.invoke(null)}
        ) {
            val news = it.news
            news.toString()
            if (news == null) {
                onNewsLoaded?.invoke(null)
            } else {
                // Mirrors the election branch but tags the item as Post and takes its content from
                // getRealPostContent.
                news.objType = ObjTypeEnum.Post.type;
                val content = news.getRealPostContent()
                if(content!=null){
                    news.newsId = newsId
                    news.content = content.content;
                }

                onNewsLoaded?.invoke(news)
            }
        }
    }

    /**
     * get video full content
     */
    suspend fun loadVideoContent(newsId: Long, onNewsLoaded: ((News?) -> Unit)? = null) {

        ClientHolder.collectResult(
            ClientHolder.createRequestFlow { requestVideoContent(newsId, this) },
            RequestOptions(true, object : ErrorFilter {
                override fun filter(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }),
            { onVideoLoadError(newsId, onNewsLoaded, it) }
        ) {
            val news = it.news
            news.toString()
            if (news == null) {
                onNewsLoaded?.invoke(null)
            } else {
                onNewsLoaded?.invoke(news)
            }
        }
    }

    fun autoFavorActionThenCheckCollection(news:News){
        AppScopes.defaultScope.launch {
            // Only the flow and a success block are passed here, with no options or error block.
            ClientHolder.collectResult(
                ClientHolder.createRequestFlow { checkCollect(CommonNewsIdReq(news.newsId, news.objType)) }
            ) {
                    // Only isFavor values 0 and 1 post an event carrying that same value. For
                    // example, isFavor 1 posts BackgroundFavorEvent(news.newsId, 1), and any other
                    // value posts nothing.
                    if (it.isFavor == 0) {
                        val favor = BackgroundFavorEvent(news.newsId, 0)
                        // If createViewModel returns null, the safe call drops the event without
                        // any error.
                        SharedViewModels.createViewModel()?.post(false,BackgroundFavorEvent::class.java.getName(), favor)
                    }
                    if (it.isFavor == 1) {
                        val favor = BackgroundFavorEvent(news.newsId, 1)
                        SharedViewModels.createViewModel()?.post(false,BackgroundFavorEvent::class.java.getName(), favor)
                    }

            }
        }

    }

    /**
     * load the full content for the object type then callback
     */
    fun getFullContentNews(newsId: Long, objType: Int, onNewsLoaded: ((News?) -> Unit)? = null) {
        // A zero id is answered with null synchronously, before any coroutine starts.
        if (newsId == 0L) {
            onNewsLoaded?.invoke(null)
            return
        }

        AppScopes.defaultScope.launch {
            // Dispatches on objType. For example, Video.type goes to loadVideoContent, and a type
            // matching none of the four branches answers null from inside the coroutine.
            if(objType == ObjTypeEnum.Video.type){
                loadVideoContent(newsId,onNewsLoaded)
            }else if(objType == ObjTypeEnum.Discuss.type){
                loadElectionContent(newsId,onNewsLoaded)
            }else if(objType == ObjTypeEnum.Post.type){
                loadUserContent(newsId,onNewsLoaded)
            }else if(objType == ObjTypeEnum.New.type){
                loadNewsContent(newsId,onNewsLoaded)
            }else{
                onNewsLoaded?.invoke(null)
            }
        }
    }
}
