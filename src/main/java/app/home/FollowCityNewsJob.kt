/*
 * Loads the followed-city news feed page by page and publishes it to
 * NewsViewModel.categoryLiveData. run either requests a page over the network and hands the
 * response to PageResponseHandler, or, once hasMore is false, rebuilds the feed from the cached
 * categoryList. NewsViewModel holds the shared state: categoryList gathers fetched News across
 * pages, while hasMore, lastCityName and pageCursor are rewritten on each response. Every path
 * turns the cache into display items the same way: duplicate newsIds are dropped, blocked news is
 * removed, posts become NorPostItem and everything else becomes CommonNewsItem.
 */
package app.home

import api.ErrorFilter
import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util5.BlockUserHelper
import app.util5.CrashReporter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.PageResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * pageIndex 0 marks a fresh load; areaCode and areaName go into the request and are passed on to
 * both handlers.
 */
class FollowCityNewsJob(private val pageIndex: Int, private val viewModel: NewsViewModel, private val areaCode: String?, private val areaName: String?) {

    suspend fun run() {
        try {
            // A first page restarts paging by clearing lastCityName and forcing hasMore true, so
            // page 0 always goes to the network even after an earlier run ran out of pages.
            if (pageIndex ==0 ){
                viewModel.lastCityName = ""
                viewModel.hasMore = true
            }
            // Each run creates one NewsLiveData tagged with pageIndex; the network handlers and
            // the local branch fill and post this same object.
            val liveData = NewsLiveData(arrayListOf(), pageIndex)
            if (viewModel.hasMore) {
                val client = ClientHolder.instance
                val call = FeatureManager.createRequestFlow(client, Reports(areaCode,areaName,viewModel,1))
                // The response goes to PageResponseHandler.handle and failures go to
                // NewsFetchErrorHandler; CancellationFilter is passed in RequestOptions to single
                // out cancellation errors.
                client.collectResult(
                        call,
                        RequestOptions(true, CancellationFilter()),
                        NewsFetchErrorHandler(viewModel,areaCode,areaName,pageIndex,liveData),
                        PageResponseHandler(viewModel,pageIndex,areaCode,areaName,liveData)::handle
                )
            }else{ //本地

                // With no more pages, the feed already in the cache is republished without a
                // request.
                val newsList = viewModel.categoryList
                // distinctBy keeps the first News for each newsId, so ids [a, b, a] become [a, b]
                // before blocked items are filtered out.
                val realList = newsList.distinctBy { it.newsId }.filter {
                    !BlockUserHelper.isNewsBlocked(it, false)
                }.map {
                    if (it.objType == ObjTypeEnum.Post.type) {
                        it.getRealPostContent()
                        return@map NewsModel.NorPostItem(it)
                    } else {
                        return@map NewsModel.CommonNewsItem(it)
                    }
                }
                liveData.news = realList
                viewModel.categoryLiveData.postValue(liveData)
            }
        } catch (e: Throwable) {
            e.toString()
            // Any failure in the job is recorded under the getFollowCityNews tag and is not
            // rethrown.
            CrashReporter.recordThrowable("getFollowCityNews",e)
        }
    }

    class PageResponseHandler(private val viewModel: NewsViewModel,private val pageIndex:Int,private val areaCode:String?,private val areaName:String?,private val liveData: NewsLiveData) {
        fun handle(handleData: PageResponse<News>) {
            viewModel.lastCityName = handleData.token
            viewModel.pageCursor = 0
            // hasMore follows the response token: a non-empty token means more pages remain, and
            // lastCityName keeps that token.
            viewModel.hasMore  = handleData.token.isNotEmpty()
            val size = handleData.list?.size
            val token = handleData.token
            val data: List<News>? = handleData.list
            val categoryList = viewModel.categoryList
            if (data.isNullOrEmpty()){
                // An empty page with more still pending calls loadNewsByCity again for the same
                // pageIndex and returns without posting; null area values are passed as empty
                // strings.
                if (viewModel.hasMore){
                    viewModel.loadNewsByCity(pageIndex, areaCode ?: "", areaName ?: "")
                    return
                }else{
                    val distinctData = categoryList.distinctBy { it.newsId }
                    val list = distinctData.filter {
                        !BlockUserHelper.isNewsBlocked(it, false)
                    }.map {
                        if (it.objType == ObjTypeEnum.Post.type) {
                            it.getRealPostContent()
                            return@map NewsModel.NorPostItem(it)
                        } else {
                            return@map NewsModel.CommonNewsItem(it)
                        }
                    }
                    liveData.news = list
                }
            }else{
                if (pageIndex == 0) {
                    // Page 0 replaces the cache, and later pages append to it.
                    categoryList.clear()
                }
                // resetNewsId runs on each incoming News before caching, so the deduplication
                // below compares the reset ids.
                val addData = data.map { it.apply { resetNewsId() } }
                categoryList.addAll(addData)
                val distinctData = categoryList.distinctBy { it.newsId }
                val list = distinctData.filter {
                    !BlockUserHelper.isNewsBlocked(it, false)
                }.map {
                    if (it.objType == ObjTypeEnum.Post.type) {
                        it.getRealPostContent()
                        return@map NewsModel.NorPostItem(it)
                    } else {
                        return@map NewsModel.CommonNewsItem(it)
                    }
                }
                val size =list.size
                liveData.news = list
            }
            viewModel.categoryLiveData.postValue(liveData)
        }
    }

    class CancellationFilter : ErrorFilter {
        override fun filter(e: Throwable): Boolean {
            // This also matches coroutine cancellation, because kotlinx's CancellationException is
            // this same class.
            return e is CancellationException
        }
    }

    /**
     * Can be used as a coroutine block: it rebuilds the feed from the cache into data and sets
     * hasMore true so that the next load goes to the network.
     */
    class FollowCityNewsRefresh(private val viewModel: NewsViewModel,private val data:NewsLiveData) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = run()

        fun run() {
            val arrayList = viewModel.categoryList
            val filter = arrayList.distinctBy { it.newsId }.filter {
                !BlockUserHelper.isNewsBlocked(it, false)
            }.map {
                if (it.objType == ObjTypeEnum.Post.type) {
                    it.getRealPostContent()
                    return@map NewsModel.NorPostItem(it)
                } else {
                    return@map NewsModel.CommonNewsItem(it)
                }
            }
            data.news = filter
            viewModel.hasMore = true
            viewModel.categoryLiveData.postValue(data)
        }

    }

    class FollowCityNewsUpdate(private val viewModel: NewsViewModel,private val liveData: NewsLiveData) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = run()

        fun run() {
            val newsList = viewModel.categoryList
            val realList = newsList.distinctBy { it.newsId }.filter {
                !BlockUserHelper.isNewsBlocked(it, false)
            }.map {
                if (it.objType == ObjTypeEnum.Post.type) {
                    it.getRealPostContent()
                    return@map NewsModel.NorPostItem(it)
                } else {
                    return@map NewsModel.CommonNewsItem(it)
                }
            }
            // Posts with loadKey 2, and sets noNetWork when the cache yields no items.
            liveData.loadKey = 2
            liveData.noNetWork = realList.isEmpty()
            liveData.news = realList
            viewModel.hasMore = true
            viewModel.categoryLiveData.postValue(liveData)
        }
    }
}
