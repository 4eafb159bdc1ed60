package app.comment2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import deviceid.CustomId
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A page of a news' comments as the comment list takes it in: the server's answer goes through
 * GetCommentListLambda into CommentListViewModel, merged with what this device stored (likes, hidden comments).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class CommentListPageTest {
    private fun reply(id: Long, newsId: Long) =
        """{"reply_id":$id,"news_id":$newsId,"comment_id":11,"content":"reply $id","user_name":"R$id","user_id":${200 + id},"like":0}"""

    private fun answer(newsId: Long, code: Int = 0) = Gson().fromJson<BaseResponse<PageResponse<Comment>>>(
        """{"code":$code,"message":"m","request_id":"q","data":{"token":"","next_page_no":2,"count":20,"list":[
             {"comment_id":11,"news_id":$newsId,"content":"first","user_name":"Ann","user_id":101,"like":0,"reply_count":5,
              "reply_list":[${(21L..24L).joinToString(",") { reply(it, newsId) }}]},
             {"comment_id":12,"news_id":$newsId,"content":"second","user_name":"Bob","user_id":102,"like":0,"reply_count":0,"reply_list":[]}
           ]}}""",
        object : TypeToken<BaseResponse<PageResponse<Comment>>>() {}.type
    )

    @Before
    fun noPlayServices() {
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
    }

    /** The app's device-id lookup, started in the background, ends within its test as within its process: else its bind came after the test, unrefused, into the next test's screen. */
    @After
    fun idLookupEnds() = assertTrue(StandIn.await { !CustomId.initializing.get() })

    private fun load(viewModel: CommentListViewModel, newsId: Long, code: Int = 0) {
        val params = hashMapOf("obj_type" to "0", "news_id" to "$newsId", "page_no" to "1")
        viewModel.loading = true
        runBlocking { GetCommentListLambda(true, viewModel, newsId, flowOf(answer(newsId, code)), params)() }
        ShadowLooper.idleMainLooper()
    }

    private fun describe(models: List<CommentModel>) = models.map {
        when (it) {
            is CommentModel.CommentMain -> "main ${it.comment.id}" + if (it.comment.isLike()) " liked" else ""
            is CommentModel.CommentSecondary -> "reply ${it.comment.id}"
            is CommentModel.CommentMoreHint -> "more ${it.comment.id}"
            is CommentModel.CommentNoMoreHint -> "end"
        }
    }

    @Test
    fun aPageShowsEachCommentWithAtMostThreeRepliesAndAMoreHint() {
        val viewModel = CommentListViewModel()
        load(viewModel, 7001)
        val (hasMore, models, page) = viewModel.resultLiveData.value!!
        assertEquals(listOf("main 11", "reply 21", "reply 22", "reply 23", "more 11", "main 12"), describe(models))
        assertTrue(hasMore)
        assertEquals(1, page)
        assertEquals(20, viewModel.totalCount.value)
        assertFalse(viewModel.loading)
    }

    @Test
    fun aLikedCommentStaysLikedAndAReportedReplyIsHiddenAndUncounted() {
        val newsId = 7002L
        val viewModel = CommentListViewModel()
        runBlocking {
            // What liking comment 12 stores, and what reporting reply 22 stores (HideCommentCoroutine).
            viewModel.repository.updateCommentLike(newsId, 12, 0, 1)
            viewModel.repository.db.commentRecordDao().insertComment(CommentRecord(newsId, 11, 22, 0, 0))
        }
        load(viewModel, newsId)
        val models = viewModel.resultLiveData.value!!.second
        // The hidden reply doesn't take one of the three places.
        assertEquals(listOf("main 11", "reply 21", "reply 23", "reply 24", "more 11", "main 12 liked"), describe(models))
        assertEquals(19, viewModel.totalCount.value)
    }

    @Test
    fun anErrorAnswerPostsAnEmptyPageAndEndsTheLoading() {
        val viewModel = CommentListViewModel()
        load(viewModel, 7003, code = 10001)
        val (hasMore, models, page) = viewModel.resultLiveData.value!!
        assertTrue(models.isEmpty())
        assertTrue(hasMore)
        assertEquals(1, page)
        assertFalse(viewModel.loading)
    }
}
