/*
 * Rebuilds a NewsContentFragment's paragraph list and submits it to the adapter on the main
 * thread. run builds fresh paragraphs and appends the adapter's current non-native items. It then
 * reloads the adapter's font setting and passes the merged list to RefreshParagraphsUpdater on
 * Dispatchers.Main.
 */
package app.news.detail

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshParagraphsCoroutine(
    private val fragment: NewsContentFragment
) {

    suspend fun run() {
        try {
            val paragraphs = NewsContentFragment.buildParagraphs(fragment)
            val value = fragment.adapter?.currentList
            // Keep the items already shown, except native models
            val filtered = if (value != null) {
                ArrayList<ParagraphModel>(value.filter { !it.isNativeModel() })
            } else null
            val merged = ArrayList<ParagraphModel>()
            // New paragraphs come first, then the kept items. For example, 3 built paragraphs and
            // a current list of 5 with 2 native models give 3 + 3 = 6 items.
            merged.addAll(paragraphs)
            if (filtered != null) merged.addAll(filtered)
            val adapter = fragment.adapter
            if (adapter != null) adapter.reloadFontGear()
            // Only the submit runs on Main. Building and merging run in the caller's context.
            withContext(Dispatchers.Main) {
                RefreshParagraphsUpdater(fragment, merged).update()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops as cancelled instead of being
            // logged.
            throw e
        } catch (e: Throwable) {
            // Any other failure is only logged, and the adapter keeps its old list.
            e.printStackTrace()
        }
    }
    class RefreshParagraphsUpdater(
        private val fragment: NewsContentFragment,
        private val paragraphs: ArrayList<ParagraphModel>
    ) {

        /**
         * Submits the list and then calls notifyDataSetChanged. Each step is skipped when the
         * fragment has no adapter.
         */
        fun update() {
            val adapter = fragment.adapter
            if (adapter != null) adapter.submitList(paragraphs)
            val adapter2 = fragment.adapter
            if (adapter2 != null) adapter2.notifyDataSetChanged()
        }
    }
}
