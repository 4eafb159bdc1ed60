/*
 * Reports a finished task stage to the server and publishes the outcome on the view model's
 * taskCompleteEvent. It runs as a suspend call. It sends the point amount scaled for VIP users,
 * with a fresh random client id, and retries through FeatureManager. Any thrown error becomes a
 * failure result instead of escaping.
 */
package app.bonus

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.json.JsonUtil
import app.math.roundScaled
import com.telrenia.android.localnews.network.rsp.points.TaskCompleteResp
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import java.util.UUID

class CompleteTaskCoroutine(private val taskId: Int, private val stageId: Int, private val points: Int, private val viewModel: BonusViewModel, private val watchAds: Boolean) {

    suspend operator fun invoke() = try {
        taskId.logTaskName()
        val clientId = UUID.randomUUID().toString()
        // VIP 用户积分按倍率放大
        val multiplier = if (UserCenter.isVip()) viewModel.userPointsLiveData.value?.pointsConfig?.vipMultiplier?.toDoubleOrNull() ?: 1.0 else 1.0
        // Zero or negative points send 0, and a multiplier of 1.0 or less sends points unchanged.
        // For example, 10 points with a 1.5 multiplier gives 15.0 before roundScaled. A missing or
        // unparsable multiplier falls back to 1.0.
        val projected = if (points <= 0) 0 else if (multiplier <= 1.0) points else (points * multiplier).roundScaled()
        val params = HashMap<String, Any>().apply {
            put("task_id", taskId)
            put("stage_id", stageId)
            put("client_id", clientId)
            put("points", projected)
            put("watch_ads", if (watchAds) 1 else 0)
        }
        val result = FeatureManager.runWithRetry(ClientHolder.instance) { it.taskComplete(params) }
        val data = (result.response)?.data
        if (data != null) {
            taskId.logTaskName()
            JsonUtil.toJson(data)
            viewModel.taskCompleteEvent.postValue(Result.success(Pair(taskId, data)))
        } else {
            taskId.logTaskName()
            result.response?.code
            result.response?.msg()
            // A response without data, including a null response, is posted as a failure carrying
            // the response code.
            viewModel.taskCompleteEvent.postValue(Result.failure(Exception("api invalid code=${result.response?.code}")))
        }
    } catch (error: Throwable) {
        taskId.logTaskName()
        error.message
        viewModel.taskCompleteEvent.postValue(Result.failure<Pair<Int, TaskCompleteResp>>(error))
    }
}
