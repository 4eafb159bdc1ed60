package app.action

import com.telrenia.android.localnews.ui.home.LocationGuideActivity

/**
 * The failure callback of a location request, given the error code; kind 23 hides the location
 * guide's loading row and falls back to the city it already knows.
 */
class ActivityResultAction(private val activity: Any, private val kind: Int) : (Int) -> Unit {
    override fun invoke(code: Int) {
        when (kind) {
            23 -> (activity as LocationGuideActivity).let {
                it.binding.llBottomLoading.visibility = android.view.View.GONE
                it.showCurrentCity()
            }
        }
    }
}
