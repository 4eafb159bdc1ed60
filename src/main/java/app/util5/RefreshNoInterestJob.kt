package app.util5

import com.telrenia.android.localnews.db.MarkNewsDao

class RefreshNoInterestJob {
    suspend fun run() {
        // Clears first so ids no longer returned by the query drop out of the shared set.
        BlockUserHelper.blockedNewsIds.run {
            clear()
            addAll(MarkNewsDao.getDatabase().markNewsDao().queryMarkNews(1))
        }
    }
}
