/*
 * Opens the image viewer at the tapped position for the fragment's current news in its lifecycle
 * scope; the URL is ignored, and null news does nothing.
 */
package app.cardnews

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import kotlinx.coroutines.launch

class CardNewsPageListener(
    private val fragment: CardNewsContentFragment
) : (Int, String) -> Unit {

    override fun invoke(position: Int, url: String) {
        val news = fragment.news
        if (news != null) {
            fragment.lifecycleScope.launch {
                fragment.openImageViewer(news, fragment, position)
            }
        }
    }
}
