/*
 * A suspend invokable that only calls MeViewModel.refreshNoticeBadge.
 */
package app.home

private class ShowNoticeBadgeContinuation(private val viewModel: MeViewModel) {
    suspend operator fun invoke() {
            viewModel.refreshNoticeBadge();
    }
}
