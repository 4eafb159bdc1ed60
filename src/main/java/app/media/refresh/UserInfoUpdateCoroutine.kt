/*
 * Fetches user info from NewsApi, sending the campaign id from UpEventUtils as the only request
 * parameter.
 */
package app.media.refresh

import app.chat.NewsApi
import app.util5.UpEventUtils
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserInfoRsp

suspend fun NewsApi.UserInfoUpdateCoroutine(): BaseResponse<UserInfoRsp> {
    val param = HashMap<String, Any>().apply {
        put("campaign_id", UpEventUtils.getAfCampaignId())
    }
    return getUserInfo(param)
}
