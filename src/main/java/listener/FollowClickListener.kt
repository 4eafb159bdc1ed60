package listener

import androidx.lifecycle.lifecycleScope
import app.maps.eventnews.followMedia
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import kotlinx.coroutines.launch

/**
 * The follow action of a follow popup; kind 7 follows the tag of an event news list.
 */
class FollowClickListener(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (target as EventNewsListFragment).let {
                it.lifecycleScope.launch { it.followMedia() }
            }
        }
    }
}
