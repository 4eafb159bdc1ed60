package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NoticeModel

/**
 * Holds the comment notice list of the notice tabs and the settings screen. lastNoticeId is the
 * paging cursor (0 for the first page) and firstLoad stays true while more pages remain.
 */
class NoticeViewModel : ViewModel() {
    val db: NewsDb = NewsDb.getDatabase(NewsApplication.INSTANCE)
    val database: NewsDb get() = db

    val notices = ArrayList<NoticeModel>()
    val noticesLiveData = MutableLiveData<ArrayList<NoticeModel>>()
    val newsLiveData = MutableLiveData<News?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val unreadLiveData = MutableLiveData<Pair<Long, Boolean>>()
    val flagLiveData = MutableLiveData<Boolean>()
    val countsLiveData = MutableLiveData<Triple<Boolean, Long, Long>>()

    var lastNoticeId = 0L
    var lastTime = 0L
    var firstLoad = true
    var pendingPosition: Int? = null
    var pendingId: Long? = null

    /** A failed page still posts the list gathered so far, so the view stops refreshing. */
    val handler: (Throwable) -> Unit = { noticesLiveData.postValue(notices) }

    suspend fun loadNotices(noticeType: Int) {
        GetNoticeCoroutine(this, noticeType)()
    }

    suspend fun saveNoticeFlag(commentId: Long, replyId: Long, flag: Int) {
        db.noticeDao().markPushShown(commentId, replyId, flag)
    }
}
