/*
 * A one-argument callback whose type picks the cast. Type 0 expects a News; any other type expects
 * a BlockMediaEvent and launches a coroutine in the fragment's view lifecycle scope, which
 * requires the fragment's view to exist.
 */
package app.news.detail

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.launch

class NewsFragmentCallback(val fragment: BaseNewsContentFragment<*>, val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val news = p1 as News
            }
            else -> {
                val event = p1 as BlockMediaEvent
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                }
            }
        }
    }
}
