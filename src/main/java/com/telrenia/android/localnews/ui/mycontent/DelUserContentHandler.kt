/*
 * Removes one news item from the fragment's list when a delete event arrives, but only while tab
 * type 1 is current. The search runs on the main thread. On a match, the item is dropped, the
 * adapter is redrawn and the empty state is rechecked.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelUserContentHandler(
    private val fragment: UserReactionAndPostFragment,
    private val event: DelUserContentEvent,
) {
    suspend operator fun invoke() {
        if (fragment.getCurrentTabType() != 1) {
            return
        }
        val index = withContext(Dispatchers.Main) {
            fragment.adapter().let {
                var index: Int = -1
                for (i in it.items.indices) {
                    val item = it.items[i]
                    // Both the id and the object type must equal the event's, so an item with the
                    // same id but another type is kept.
                    if (item is News && item.newsId == event.newsId
                        && item.objType == event.objType
                    ) {
                        index = i
                        break
                    }
                }
                index
            }
        }
        if (index != -1) {
            fragment.adapter().apply {
                items.removeAt(index)
                notifyDataSetChanged()
            }
            fragment.updateEmptyState()
        }
    }
}
