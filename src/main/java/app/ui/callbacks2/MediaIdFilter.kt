/*
 * A predicate that is true only for media entries whose media id equals the one given at
 * construction; every other entry kind yields false.
 */
package app.ui.callbacks2

import com.telrenia.android.localnews.ui.settings.BlackListActivity

class MediaIdFilter(private val mediaId: Int) : Function1<BlackListActivity.BlockListEntry, Boolean> {
    override fun invoke(blockListEntry: BlackListActivity.BlockListEntry): Boolean {
        return blockListEntry is BlackListActivity.BlockListEntry.MediaItem && blockListEntry.media.mediaId == mediaId
    }
}
