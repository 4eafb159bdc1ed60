package app.comment2

import app.chat.ClientHolder
import app.chat.NewsApi
import app.news.db.NewsRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A comment's replies as the replies screen loads them (ReplyListLoader into CommentViewModel): the server's
 * answer, given in place of the Retrofit service's, merged with what this device stored about them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class RepliesPageTest {
    @Test
    fun hiddenRepliesAreDroppedAndWhatWasLikedHereShowsLiked() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val newsId = 7101L
        val model = CommentViewModel()
        runBlocking {
            model.db.commentRecordDao().insertComment(CommentRecord(newsId, 11, 22, 0, 0)) // reply 22 reported
            NewsRepository.instance.updateCommentLike(newsId, 11, 23, 1) // reply 23 liked
            NewsRepository.instance.updateCommentLike(newsId, 11, 0, 1) // the comment itself liked
        }
        val reply = { id: Long -> """{"reply_id":$id,"news_id":$newsId,"comment_id":11,"content":"r$id","user_id":${200 + id},"like":0}""" }
        val answer = Gson().fromJson<BaseResponse<ReplyList>>(
            """{"code":0,"message":"ok","request_id":"q","data":{"next_page_no":2,
                 "comment":{"comment_id":11,"news_id":$newsId,"content":"c","like":0,"reply_list":[]},
                 "list":[${reply(21)},${reply(22)},${reply(23)}]}}""",
            object : TypeToken<BaseResponse<ReplyList>>() {}.type
        )
        val api = ClientHolder.instance.api
        val service = api.reqApi
        api.reqApi = Proxy.newProxyInstance(NewsApi::class.java.classLoader, arrayOf(NewsApi::class.java)) { _, method, _ ->
            when (method.name) {
                "replyList" -> answer
                "hashCode" -> 0
                "toString" -> "replies"
                else -> throw UnsupportedOperationException(method.name)
            }
        } as NewsApi
        try {
            runBlocking { ReplyListLoader(1, model, newsId, 11, 0, false)() }
        } finally {
            api.reqApi = service
        }
        ShadowLooper.idleMainLooper()
        val page = model.replies.value!!
        assertEquals(listOf(21L, 23L), page.list.map { it.id })
        assertEquals(listOf(0, 1), page.list.map { it.like })
        assertEquals(1, page.comment.like)
    }
}
