/*
 * Click handler that runs the optional click callback and then opens the block-ads dialog on the
 * helper's activity.
 */
package app.util5

import android.view.View
import com.telrenia.android.localnews.utils.VipInteractionHelper

/**
 * Click handler that shows the block ads dialog
 */
class BlockAdsClickListener(
    private val onClickCallback: (() -> Unit)?, private val argsProvider: (() -> Pair<String?, String?>?)?, private val defaultProductEvent: String, private val defaultBlockEvent: String, private val helper: VipInteractionHelper
) : (View) -> Unit {
    override fun invoke(view: View) {
        onClickCallback?.invoke()
        val args = argsProvider?.invoke()
        // Each element of the provided pair overrides its default on its own; a null pair or a
        // null element falls back to the default event name.
        val productEvent = args?.first ?: defaultProductEvent
        val blockEvent = args?.second ?: defaultBlockEvent
        helper.activity.showBlockAdsDialog(productEvent, blockEvent)
    }
}
