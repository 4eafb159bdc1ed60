/*
 * Clears the notice badge by deleting push-news records, zeroing the stored unread count, and
 * raising the stored check sequence to lastCheckTime; MMKV errors are ignored.
 */
package app.home

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.tencent.mmkv.MMKV

suspend fun MeViewModel.cleanNoticeBadge() {
  val db = NewsDb.getDatabase(NewsApplication.getInstance())
  db.pushNewsDao().deleteRecords()
  try {
    MMKV.defaultMMKV().encode("unread_notice_count", 0L)
  } catch (e: Exception) {
    e.toString()
  }
  val check =
    try {
      MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
    } catch (e: Exception) {
      e.toString()
      0L
    }

  // The sequence only moves forward; a failed read counts as 0, so any positive lastCheckTime is
  // then written.
  if (check < lastCheckTime) {
    try {
      MMKV.defaultMMKV().encode("check_notice_remind_seq", lastCheckTime)
    } catch (e: Exception) {
      e.toString()
    }
  }
}
