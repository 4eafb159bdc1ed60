package app.main.tasks

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import ui.binding.MainNavigationBinding
import ui.binding.ConstraintTabPagerBinding

/**
 * Moves the main screen to a tab. Index 0 posts an event for the weather tab (code 2); any other
 * index switches to the news tab directly.
 */
class MainNavRunnable(
    private val activity: MainActivity,
    private val index: Int,
) : Runnable {
    override fun run() {
        when (index) {
            // This posts SwitchNavBottomEvent(2) only when the news fragment is set and an event
            // bus exists. Otherwise nothing happens.
            0 -> {
                if (activity.hasNewsFragment()) {
                    val event = SwitchNavBottomEvent(2)
                    val eventBus = SharedViewModels.eventBus() as EventBus?
                    if (eventBus != null) {
                        eventBus.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    }
                }
            }

            else -> {
                // The bottom nav item is selected before switchTab, and the pager work is posted
                // so it runs after the pending UI work.
                MainActivity.deepLinkHandled = false
                (activity.binding as MainNavigationBinding).bottomNav.selectedItemId =
                    R.id.navigation_news
                activity.itemSelected(R.id.navigation_news, false)
                val fragment = activity.newsFragment
                val binding = fragment.binding as ConstraintTabPagerBinding?
                if (binding != null) {
                    // Once the pager has laid out, the tab that the navigation asked for is selected.
                    binding.pager.post { fragment.selectTab() }
                }
            }
        }
    }
}

/**
 * Whether the lateinit news fragment of the activity has been set.
 */
internal fun MainActivity.hasNewsFragment(): Boolean = try {
    // Reading an unset lateinit property throws, so catching that exception is how this check
    // works from outside the class.
    newsFragment
    true
} catch (e: UninitializedPropertyAccessException) {
    false
}
