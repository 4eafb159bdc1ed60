/*
 * Suspend block that marks a notice settings entry as shown through the notice DAO. A sinceTime of
 * 0 selects markCommentShown, and any other value selects markPushShown with that time; the
 * CoroutineScope argument is unused.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class UpdateNoticeSettingsCoroutine(
    val sinceTime: Long,
    val viewModel: NoticeViewModel,
    val settingsId: Long,
    val settingsType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel.database.noticeDao()) {
            if (sinceTime == 0L) {
                markCommentShown(
                    settingsId,
                    settingsType
                )
            } else {
                markPushShown(
                    settingsId,
                    sinceTime,
                    settingsType
                )
            }
        }
    }
}
