/*
 * Refreshes the fragment's controls on each page selection and counts every selection beyond the
 * first page.
 */
package app.cardnews

import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment

class CardNewsPageChangeListener(
    private val fragment: CardNewsContentFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        CardNewsContentFragment.updateControls(fragment)

        if (position > 0) {
            fragment.addCount()
        }
    }
}
