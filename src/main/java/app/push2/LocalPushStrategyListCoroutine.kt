/*
 * Refreshes the saved push strategy list, skipping the work when the date stored in the default
 * MMKV store equals today's formatted date; otherwise it fetches the list through a retrying
 * client call, replaces the saved configuration and records today's date.
 */
package app.push2

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util5.DateUtils
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import java.util.Objects

internal class LocalPushStrategyListCoroutine(
    private val owner: PushNotifyTask,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = "key_push_strategy_update_date"
        val currentTimeStr =
            DateUtils.formatDate(
                System.currentTimeMillis(),
            )
        val lastUpdateDate =
            try {
                // A read failure is treated as having no stored date.
                MMKV.defaultMMKV().decodeString(key).orEmpty()
            } catch (e: Exception) {
                ""
            }
        // Skip the request if the list was already updated for the current date
        if (lastUpdateDate == currentTimeStr) {
            return
        }
        val result =
            FeatureManager
                .runWithRetry(ClientHolder.instance) {
                    it.getPushStrategyList()
                }
        val strategyList = result.response?.data?.list
        val error = result.error
        // On an error or a null or empty list, nothing is saved and the stored date stays
        // unchanged, so the next call fetches again.
        if (error != null || strategyList.isNullOrEmpty()) {
            Objects.toString(error)
            return
        }
        strategyList.size
        // Clearing has to come before saving, or the new list would be wiped along with the old
        // one.
        owner.newsRepository.clearOldPushConfig()
        owner.newsRepository.savePushConfig(strategyList)
        // If this write fails, a later call on the same day fetches the list again.
        try {
            MMKV.defaultMMKV().encode(key, currentTimeStr)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
