package app.deeplink

import com.facebook.applinks.b_2
import java.util.Objects

class FacebookDeepLinkInitAction(
    private val appLinkData: b_2?,
    private val deepLink: FacebookDeepLink
) {

    suspend fun run() {
        Objects.toString(appLinkData?.a_5)
        DeepLink.isParsing
        if (appLinkData != null) {
            // A null a_5 becomes the text "null", which then fails the "telrenia:" check.
            val link = Objects.toString(appLinkData.a_5).trim()
            deepLink.deeplinkParse(link)
        }
    }
}
