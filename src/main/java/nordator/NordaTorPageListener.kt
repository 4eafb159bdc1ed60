/*
 * Reacts to page changes in the home fragment's ViewPager2 by changing the lifecycle caps of its
 * child fragments, then records the selected position. The transaction runs only while the
 * fragment's binding is non-null. Any exception is caught and ignored, so currentPosition is still
 * updated.
 */
package nordator

import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.home.en.NordaTorHomeFragment

class NordaTorPageListener constructor(private val fragment: NordaTorHomeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        try {
            if (fragment.binding != null) {
                // If this matches none of the manager's fragments, every child is capped at
                // STARTED.
                val showRefreshFragment = fragment.getChildFragment(position)
                val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                // Only the selected page is resumed; the other child fragments are capped at STARTED
                fragment.childFragmentManager.fragments.forEach { fragmentItem ->
                    if (fragmentItem != null) {
                        if (fragmentItem == showRefreshFragment) {
                            fragmentTransaction.setMaxLifecycle(fragmentItem, Lifecycle.State.RESUMED)
                        } else {
                            fragmentTransaction.setMaxLifecycle(fragmentItem, Lifecycle.State.STARTED)
                        }
                    }
                }
                fragmentTransaction.commit()
            }
        } catch (t: Throwable) {
            t.message
        }
        fragment.currentPosition = position
    }
}
