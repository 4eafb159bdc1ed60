package app.media.refresh

import app.chat.NewsApi
import app.util5.UpEventUtils

/**
 * Sends the current campaign id as the only request parameter.
 */
suspend fun NewsApi.UserInfoUpdateCoroutine(): ResponseUtils<Any> {
    val param = HashMap<String, Any>().apply {
        put("campaign_id", UpEventUtils.getAfCampaignId())
    }
    return fetchUserInfoSuspend(param)
}
