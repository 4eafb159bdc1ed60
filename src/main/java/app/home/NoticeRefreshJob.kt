/*
 * Delegates to the view model's refreshNoticeBadge and does nothing else.
 */
package app.home

private suspend fun MeViewModel.noticeRefresh() {
    refreshNoticeBadge()
}
