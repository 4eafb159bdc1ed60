/*
 * Pairs each selected keyword with the fragment's keyword entry of the same id. When their follow
 * flags differ, it records a change built from that entry's id and names and the current time.
 * Changes go into two lists and are saved through LocalFollowCityRepository only if at least one
 * exists.
 */
package app.ui.callbacks

import app.follow.LocalFollowCityRepository
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment

/**
 * Collects the tags whose follow state changed and syncs them.
 */
class NewsTagsUpdateCoroutine(
    val fragment: NewsTagsDialogFragment,
) {
    suspend fun run() {
        fragment.keywords.toString()
        val selectedKeywords = fragment.selectedKeywords
        selectedKeywords.toString()
        val added = ArrayList<FollowCityListItem>()
        val removed = ArrayList<FollowCityListItem>()
        for (selected in selectedKeywords) {
            for (original in fragment.keywords) {
                if (selected.id == original.id) {
                    if (selected.follow != original.follow) {
                        // The list is chosen by the keywords entry's flag. For example, id 7 with
                        // follow true in keywords and false in selectedKeywords goes to added, and
                        // the reverse case goes to removed.
                        if (original.follow) {
                            added.add(
                                FollowCityListItem(
                                    original.id,
                                    original.name,
                                    original.names,
                                    System.currentTimeMillis(),
                                ),
                            )
                        } else {
                            removed.add(
                                FollowCityListItem(
                                    original.id,
                                    original.name,
                                    original.names,
                                    System.currentTimeMillis(),
                                ),
                            )
                        }
                    }
                    // Stops at the first entry with a matching id, so a later duplicate id in
                    // keywords is never compared. A selected item with no match is skipped.
                    break
                }
            }
        }
        added.toString()
        removed.toString()
        if (added.isNotEmpty() || removed.isNotEmpty()) {
            LocalFollowCityRepository.saveSettings(
                added,
                removed,
            )
        }
    }
}
