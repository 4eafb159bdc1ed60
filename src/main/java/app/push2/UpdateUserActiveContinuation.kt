/*
 * Sends a heartbeat through the shared client only inside the daytime window and only when two
 * hours have passed since the last recorded success. The success time is kept in default MMKV
 * storage. It is written only when the result has no error and a code of 0, so a failed attempt is
 * retried on the next call.
 */
package app.push2

import app.chat.ClientHolder
import com.tencent.mmkv.MMKV
import app.analytics.FeatureManager
import app.util5.DateUtils

class UpdateUserActiveContinuation() {

    private fun timeCheck() : Boolean{
        val secondFromTodayZero = DateUtils.getSecondsSinceMidnight()
        if(secondFromTodayZero in 25200L until 82800L){
            // 白天7点-23点返回true
            return true
        }
        return false
    }
    suspend operator fun invoke() {
        if (!timeCheck()) {
            return
        }
        val lastRequestTime = try {
            MMKV.defaultMMKV().decodeLong("key_heartbeat_update_time")
        } catch (e: Exception) {
            e.toString()
            // A failed read counts as never sent, so the heartbeat goes out.
            0L
        }
        // For example, a last send at 10:00 and a call at 11:30 give 5,400,000 ms, which is below
        // 7,200,000, so nothing is sent.
        val ignoreTimes = System.currentTimeMillis() - lastRequestTime
        // 7200000
        if (ignoreTimes < 2 * 3600 * 1000) {
            return
        }
        val statusResponseData = FeatureManager.runWithRetry(ClientHolder.instance) {
            it.heartBeat()
        }

        // Missing response data counts as not OK.
        val responseOK: Boolean = statusResponseData.data?.code == 0;
        val failed = statusResponseData.error != null;
        if (!failed && responseOK) {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("key_heartbeat_update_time", currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
