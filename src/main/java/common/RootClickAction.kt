package common

import android.view.View

/**
 * Click listener that captures nothing. NewsFeedAdapter sets it (kind 5) on the candidate card's
 * root, so taps on the card body are taken there and do nothing; the follow button has its own.
 */
class RootClickAction(val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
