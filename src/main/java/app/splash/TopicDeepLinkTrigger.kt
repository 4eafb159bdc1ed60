/*
 * Asks DeepLinkHelper to clear the stored deep link when its type is Topic.
 */
package app.splash

import app.deeplink.DeepLink.DeepLinkHelper
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum

object TopicDeepLinkTrigger {

    fun trigger() {
        DeepLinkHelper.clearIfType(DeepLinkEnum.Topic)
    }
}
