/*
 * Formats today's date with DateUtils and writes it into the header's start tip text on the main
 * thread. SetDateJob wraps this as a suspend block that takes a coroutine scope.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import app.util5.DateUtils
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MainLocalFragment.setDate() {
    // Returns without touching any view when the fragment has no context, such as when it is not
    // attached.
    val ctx = context ?: return
    val currentDate = DateUtils.formatToday(ctx)
    withContext(Dispatchers.Main) {
        // The safe calls skip the update if the binding or header views are gone.
        binding?.headerInclude?.startTipText?.setText(currentDate)
    }
}

/** Shows today's date in the local tab header. */
class SetDateJob(private val fragment: MainLocalFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.setDate()
}
