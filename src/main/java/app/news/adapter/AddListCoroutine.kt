/*
 * Merges a batch of comments into the adapter's item list in place. The block never suspends and
 * ignores its scope, so it runs straight through and changes adapter.items directly.
 */
package app.news.adapter

import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.CoroutineScope
import app.news.adapter.CommentAdapter as CommentListAdapter

// Appends the comments the adapter doesn't hold yet, dropping its trailing no-more hint first.
class AddListCoroutine(
    private val comments: List<CommentModel>,
    private val adapter: CommentListAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (comment in comments) {
            val commentList = comments
            val adapterItems = adapter.items

            // This check runs on every pass, not just the first. A hint is dropped only when both
            // lists end in one, so the batch's own hint takes its place when it is appended.
            if (commentList.isNotEmpty() && adapterItems.isNotEmpty() &&
                commentList.last() is CommentModel.CommentNoMoreHint) {
                if (adapterItems.last() is CommentModel.CommentNoMoreHint) {
                    if (adapterItems.isNotEmpty()) {
                        adapterItems.removeAt(adapterItems.size - 1)
                    }
                }
            }

            var isDuplicate = false
            // Each incoming item gets a linear scan. Ids are compared only between items of the
            // same kind, so a main and a secondary comment with equal ids both stay. Other kinds,
            // such as the no-more hint, never count as duplicates.
            for (item in adapterItems) {
                when {
                    item is CommentModel.CommentMain && comment is CommentModel.CommentMain -> {
                        if (item.comment.id == comment.comment.id) {
                            isDuplicate = true
                            break
                        }
                    }
                    item is CommentModel.CommentSecondary && comment is CommentModel.CommentSecondary -> {
                        if (item.comment.id == comment.comment.id) {
                            isDuplicate = true
                            break
                        }
                    }
                    item is CommentModel.CommentMoreHint && comment is CommentModel.CommentMoreHint -> {
                        if (item.comment.id == comment.comment.id) {
                            isDuplicate = true
                            break
                        }
                    }
                }
            }

            if (isDuplicate) continue

            // Example: an adapter holding [Main 1, hint] with the batch [Main 1, Main 2, hint]
            // ends as [Main 1, Main 2, hint].
            adapterItems.add(comment)
        }
    }
}
