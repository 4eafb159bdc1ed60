/*
 * Fetches the user's closed push categories and copies them into the activity's closedIds and
 * initialIds, both of which are cleared first so each call reflects only the latest response.
 */
package app.ui.callbacks2

import api.ApiResult
import api.FetchState
import app.chat.ClientHolder
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.GetPushByCategoryResp
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity

class PushCategoryLoader(private val activity: NewsNotificationCategorySettingsActivity) {

    /**
     * Returns true only when the response carries a pushCategoryClose list; if the value, data or
     * list is missing, it returns false and both collections stay empty.
     */
    suspend fun load(): Boolean {
        activity.closedIds.clear()
        activity.initialIds.clear()

        val resp: ApiResult<BaseResponse<GetPushByCategoryResp>> = ClientHolder.api.handleRequest(
            FetchState(3)
        ) {
            getPushByCategory()
        }

        val data = resp.value?.data
        val closed = data?.pushCategoryClose
        if (closed != null) {
            // The same ids fill both collections, so they are equal right after a successful load.
            activity.initialIds.addAll(closed)
            activity.closedIds.addAll(closed)
            return true
        }
        return false
    }
}
