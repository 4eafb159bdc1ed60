/*
 * Builds a request from a ReadNewsListQuery and runs it through ClientHolder with an error filter
 * that matches CancellationException. The result callback then clears one stored MMKV key and,
 * when a response is present, updates and saves its user through UserCenter.
 */
package app.util5

import app.analytics.FeatureManager
import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.chat.UserCenter
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.tencent.mmkv.MMKV
import app.dao.ReadNewsListQuery
import app.election.ResponseDispatcher
import java.util.concurrent.CancellationException

// Sends the compliance-display request and stores the user from the response
suspend fun complianceDisplay(credential: Boolean, sdkId: Int) {
    val client = ClientHolder
    val request = FeatureManager.createRequestFlow(client, ReadNewsListQuery(credential, sdkId))
    val requestOptions = RequestOptions(true, object : ErrorFilter {
        override fun filter(e: Throwable): Boolean = e is CancellationException
    })
    val reporter = ResponseDispatcher(5)

    // The callback gets a response that may be null, and the stored user-type key is removed
    // before the null check, so it is cleared even when no user comes back.
    client.collectResult<UserInfoRsp>(request, requestOptions, reporter) {
        try {
            MMKV.defaultMMKV().removeValueForKey("key_from_e_user_type")
        } catch (e: Exception) {
            e.toString()
        }
        try {
            val data = it?.user?.userType
            "${it}".toString()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        // Runs only for a non-null response, and updates the location before saving the user.
        it?.apply {
            UserCenter.updateUserLocation(user)
            UserCenter.saveUser(user)
        }
    }
}
