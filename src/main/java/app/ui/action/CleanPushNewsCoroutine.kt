package app.ui.action

import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment

class CleanPushNewsCoroutine(val fragment: PushNewsFragment) {
    suspend operator fun invoke() {
        fragment.newsDb.pushNewsDao().deleteRecords()
        // The reload runs only after the delete has completed, so it sees the emptied table.
        fragment.loadPushNews(-1L)
    }
}
