/*
 * Loads one page of notices of the given type and merges it into the view model's shared list. On
 * the first page (lastNoticeId is 0), it reads the stored last-seen id from MMKV into lastTime.
 * Type 1 uses its own key. It then collects the request result, saves the received notices through
 * the DAO and wraps them as items. Notices newer than lastTime go first, older ones after a
 * divider. Each page posts the whole accumulated list to noticesLiveData and sets lastNoticeId to
 * next_sequence as the cursor for the next call.
 */
package app.home

import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

internal class GetNoticeCoroutine(private val viewModel: NoticeViewModel, private val noticeType: Int) {
    suspend operator fun invoke() {
            // The baseline is read only while no page has been loaded, so later pages keep the
            // same lastTime. If the read throws, -1 is stored, and the split at the end is then
            // skipped.
            if (viewModel.lastNoticeId == 0L) {
                viewModel.lastTime = if (noticeType == 1) {
                    try {
                        MMKV.defaultMMKV().decodeLong("last_notice_post_id")
                    } catch (e: Exception) {
                        e.toString()
                        -1L
                    }
                } else {
                    try {
                        MMKV.defaultMMKV().decodeLong("last_notice_id")
                    } catch (e: Exception) {
                        e.toString()
                        -1L
                    }
                }
            }
            // The request is built from the view model and noticeType. errorFilter returns true
            // only for CancellationException, and every other error gives false.
            ClientHolder.instance.collectResult<NoticeResp<Notice>>(FeatureManager.createRequestFlow(ClientHolder.instance,
                NoticeRequest(viewModel, noticeType)
            ), RequestOptions(filterFirst = true, errorFilter = {
                when (it) {
                    is CancellationException -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }), viewModel.handler) {
                // True only on the first page when the server sent a nonzero max_sequence. That
                // value is saved as the baseline for the next first load, and lastTime for this
                // load stays unchanged.
                val upTime = viewModel.lastNoticeId == 0L && it.max_sequence != 0L
                if (upTime) {
                    if (noticeType == 1) {
                        try {
                            MMKV.defaultMMKV().encode("last_notice_post_id", it.max_sequence)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } else {
                        try {
                            MMKV.defaultMMKV().encode("last_notice_id", it.max_sequence)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
                viewModel.pendingPosition = it.blackType
                viewModel.pendingId = it.blackEndTime
                val notices = it.list.orEmpty()
                // The list is already non-null after orEmpty. An empty page still reposts the
                // current list and advances the cursor, and firstLoad becomes false when
                // next_sequence is 0.
                if (notices.isNullOrEmpty()) {
                    viewModel.noticesLiveData.postValue(viewModel.notices)
                    viewModel.firstLoad = it.next_sequence != 0L
                    viewModel.lastNoticeId = it.next_sequence
                } else {
                    notices.forEach { notice ->
                        notice.noticeType = noticeType
                    }
                    // This is the fallback when the first page carries no max_sequence: the first
                    // notice's id is stored as the baseline instead.
                    if (viewModel.lastNoticeId == 0L && it.max_sequence == 0L) {
                        if (noticeType == 1) {
                            try {
                                MMKV.defaultMMKV().encode("last_notice_post_id", notices.first().id)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } else {
                            try {
                                MMKV.defaultMMKV().encode("last_notice_id", notices.first().id)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                    val lastTime = viewModel.lastTime
                    val db = viewModel.db
                    // With no baseline, every notice is appended in server order, with no divider.
                    if (lastTime == -1L) {
                        db.noticeDao().insertNotices(notices)

                        notices.forEach { notice ->
                            viewModel.notices.add(NoticeModel.NoticeItem(notice))
                        }
                        viewModel.noticesLiveData.postValue(viewModel.notices)
                        viewModel.firstLoad = it.next_sequence != 0L
                        viewModel.lastNoticeId = it.next_sequence
                        return@collectResult
                    }
                    val oldNotice = arrayListOf<NoticeModel.NoticeItem>()
                    val newNotice = arrayListOf<NoticeModel.NoticeItem>()

                    db.noticeDao().insertNotices(notices)

                    // Notices newer than the last seen id come first, older ones follow after a divider
                    notices.forEach { notice ->
                        if (notice.id <= viewModel.lastTime) {
                            oldNotice.add(NoticeModel.NoticeItem(notice))
                        } else {
                            newNotice.add(NoticeModel.NoticeItem(notice))
                        }
                    }
                    // For example, with lastTime 50 and ids 60, 55, 50, 40, the list gains 60, 55,
                    // then a divider, then 50, 40. The divider is added only when both groups are
                    // non-empty.
                    val flag = newNotice.isNullOrEmpty()
                    if (!flag) {
                        viewModel.notices.addAll(newNotice)
                    }
                    if (!oldNotice.isNullOrEmpty()) {
                        if (!flag) {
                            viewModel.notices.add(NoticeModel.NoticeDividerItem())
                        }
                        viewModel.notices.addAll(oldNotice)
                    }
                    viewModel.noticesLiveData.postValue(viewModel.notices)
                    viewModel.firstLoad = it.next_sequence != 0L
                    // A nonzero cursor keeps the baseline checks above from running again. A zero
                    // cursor sets lastNoticeId back to 0, so the next call rereads the stored id.
                    viewModel.lastNoticeId = it.next_sequence
                }
            }
    }
}
