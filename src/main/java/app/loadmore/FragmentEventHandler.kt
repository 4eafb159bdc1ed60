package app.loadmore

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.ui.base.NewsListFragment
import kotlinx.coroutines.launch

class FragmentEventHandler<T : Any>(
    private val fragment: NewsListFragment,
    private val type: Int
) : (T) -> Unit {
    override fun invoke(event: T) {
        // Type 0 means the event is a NetworkChangeEvent. Any other type is cast to
        // NoInterestedEvent, and a mismatch throws ClassCastException.
        when (type) {
            0 -> {
                (event as NetworkChangeEvent).apply {
                    // The flag stays set while the network is down, so the event that brings it
                    // back runs onReady, at most once per wait.
                    if (fragment.waitingForNetwork && isAvailable) {
                        fragment.waitingForNetwork = false
                        fragment.onReady()
                    }
                }
                return
            }
            else -> {
                val noInterestedEvent = event as NoInterestedEvent
                // The launch is tied to the view lifecycle, so handling stops when the view is
                // destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.handleNoInterested(noInterestedEvent)
                }
                return
            }
        }
    }
}
