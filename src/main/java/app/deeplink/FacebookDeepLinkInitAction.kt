package app.deeplink

import com.facebook.applinks.AppLinkData
import java.util.Objects

class FacebookDeepLinkInitAction(
    private val appLinkData: AppLinkData?,
    private val deepLink: FacebookDeepLink
) {

    suspend fun run() {
        Objects.toString(appLinkData?.targetUri)
        DeepLink.cleared
        if (appLinkData != null) {
            // A null targetUri becomes the text "null", which then fails the "telrenia:" check.
            val link = Objects.toString(appLinkData.targetUri).trim()
            deepLink.deeplinkParse(link)
        }
    }
}
