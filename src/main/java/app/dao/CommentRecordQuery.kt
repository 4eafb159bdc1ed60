package app.dao

import com.telrenia.android.localnews.model.CommentRecord

class CommentRecordQuery(
    val newsId: Long,
    val recommendId: Long,
    val replyId: Long
) : Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        val statement = (o as c4.b_2).B0("SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?")
        try {
            val arrayList = ArrayList<CommentRecord>()
            statement.c(1, newsId)
            statement.c(2, recommendId)
            statement.c(3, replyId)
            // Column positions are looked up by name once, before any rows are stepped.
            val newsIdIndex = a4.k_2.d(statement, "news_id")
            val columnIndex = a4.k_2.d(statement, "recommend_id")
            val columnIndex2 = a4.k_2.d(statement, "reply_id")
            val columnIndex3 = a4.k_2.d(statement, "show")
            val columnIndex4 = a4.k_2.d(statement, "like")
            while (statement.z0()) {
                // show and like are read as long and narrowed with toInt, which drops the high
                // bits of values outside Int range.
                arrayList.add(
                    CommentRecord(
                        statement.getLong(newsIdIndex),
                        statement.getLong(columnIndex),
                        statement.getLong(columnIndex2),
                        statement.getLong(columnIndex3)
                            .toInt(), statement.getLong(columnIndex4).toInt()
                    )
                )
            }
            return arrayList
        } finally {
            // Closed in finally, so the statement is released even when a read throws.
            statement.close()
        }
    }
}
