package app.dao

import app.chat.NewsApi
import com.telrenia.android.localnews.network.req.NoticeReq

/**
 * Builds a request from the API client that a request flow hands over, for the notice sequence
 * [seq]. Kind 2 asks how many reminders arrived after it (is_content 0); other kinds build nothing.
 */
class NoticeDeleteClosure(private val seq: Long, private val kind: Int) : (Any) -> Any? {
    override fun invoke(api: Any): Any? = when (kind) {
        2 -> (api as NewsApi).checkRemind(NoticeReq(seq, 0))
        else -> null
    }
}
