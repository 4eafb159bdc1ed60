/*
 * Backs the bonus screen by loading points, the task list and mall goods through
 * FeatureManager.runWithRetry and posting them to LiveData. It also derives an exchange red dot
 * from whether the balance reaches the cheapest item's price. Companion fields hold points and
 * goods in memory and are shared by every instance. The task list is also cached per user in MMKV
 * with a timestamp and reused within the same day. The red dot latches: once the balance reaches
 * the threshold, two persisted flags keep it on and later checks only replay the stored state.
 * loadUserPoints and loadMallGoods each recheck the dot with whatever the other has already
 * cached, so either may finish first.
 */
package com.telrenia.android.localnews.ui.home.bonus

import app.util.GsonProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.SingleEventLiveData
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.bonus.DailyTaskManager
import app.bonus.CompleteTaskCoroutine
import com.telrenia.android.localnews.ui.home.bonus.CheckRedemptionRecordRedDotLambda.checkRedemptionRecordRedDot
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.network.rsp.points.ExchangeGoodsResp
import com.telrenia.android.localnews.network.rsp.points.MallGoodsItem
import com.telrenia.android.localnews.network.rsp.points.MallGoodsResp
import com.telrenia.android.localnews.network.rsp.points.RedemptionStatus
import com.telrenia.android.localnews.network.rsp.points.TaskCompleteResp
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.network.rsp.points.TaskListResp
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import app.util.JsonUtil
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Work runs on Dispatchers.Default, so every LiveData here is updated with postValue, which
 * delivers to observers on the main thread.
 */
class BonusViewModel : ViewModel() {
    val userPointsLiveData = MutableLiveData<UserPointsResp?>()
    val taskListLiveData = MutableLiveData<TaskListResp?>()
    val mallGoodsLiveData = MutableLiveData<MallGoodsResp?>()
    /**
     * Wrapped in Result so a failure travels through the same event as a success.
     */
    val taskCompleteEvent = SingleEventLiveData<Result<Pair<Int, TaskCompleteResp>>>()
    val exchangeGoodsEvent = SingleEventLiveData<Result<ExchangeGoodsResp>>()
    /**
     * Set only by updateExchangeRedDot and checkExchangeThreshold.
     */
    val exchangeRedDotLiveData = MutableLiveData<Boolean>()

    companion object {

        // Volatile so a write from one Default-dispatcher thread is seen by reads on others.
        // Nothing in this class sets it back to null, so once filled, getUserPoints returns it
        // without a request.
        @Volatile
        var cachedUserPoints: UserPointsResp? = null

        // While this is non-null, loadMallGoods skips the network entirely.
        @Volatile
        var cachedMallGoods: MallGoodsResp? = null

        // Starts true, so the first getTaskList call in a process ignores the disk cache. Only a
        // successful fetch sets it false.
        var taskListNeedsRefresh: Boolean = true

        /**
         * 获取任务列表：同一天内优先使用本地缓存，否则请求接口并写回缓存。
         */
        suspend fun getTaskList(): TaskListResp? {
            // A null user gives the key suffix "null", so all such reads share one cache entry.
            val userId = UserCenter.getCurrentUser()?.id
            val cacheKey = "key_task_list_cache_$userId"
            // Read and parse failures both give null, which is handled as no cache.
            val cache = (try {
                var json = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString(cacheKey)
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(json, TaskListCache::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            })
            val now = DateSyncInterceptor.getCorrectedTime()
            DateUtils.formatDateTime(now)
            // The cache is served only when no refresh is pending and it was written on the same
            // day as now, both by the corrected clock. For example, a cache written at 23:50 is
            // not served at 00:05 the next day.
            if (cache != null && !taskListNeedsRefresh) {
                DateUtils.formatDateTime(cache.time)
                if (DateUtils.isSameDay(now, cache.time)) {
                    JsonUtil.toJson(cache.taskList)
                    return cache.taskList
                }
                DailyTaskManager.loadState()
            }
            val result = FeatureManager.runWithRetry(ClientHolder.instance) { api ->
                api.fetchTaskList()
            }
            val data: TaskListResp? = result.response?.data
            // On failure the same-day cache is still the fallback, even when taskListNeedsRefresh
            // is true.
            if (result.error == null && data != null) {
                // 用阅读任务已完成阶段的数量校正本地阅读计数
                data.taskList?.find { it.taskId == TaskId.READ }?.stageConfig?.let { stages ->
                    var completedCount = 0
                    // Sums count over completed stages. With stage counts 3, 5 and 10 where the
                    // first two are completed, the sum is 8, so a local readCount of 6 is raised
                    // to 8. A higher local count is never lowered.
                    for (config in stages) {
                        if (config.completed == 1) {
                            completedCount += config.count
                        }
                    }
                    val readCount = DailyTaskManager.loadState().readCount
                    if (readCount < completedCount) {
                        val record = DailyTaskManager.loadState()
                        record.readCount = completedCount
                        DailyTaskManager.saveState(record)
                    }
                }
                // 缓存中只保留支持的任务
                val resp = data.copy(taskList = data.taskList?.filter { TaskId.supportTask(it.taskId) })
                // The cache stores the filtered list while the caller gets the unfiltered data, so
                // a later same-day cache hit can return fewer tasks than this call.
                KvStore.putObject(TaskListCache(now, resp), "key_task_list_cache_$userId")
                taskListNeedsRefresh = false
                JsonUtil.toJson(data)
                return data
            }
            if (cache != null && DateUtils.isSameDay(now, cache.time)) {
                return cache.taskList
            }
            return null
        }

        /**
         * 获取用户积分，优先使用内存缓存。
         */
        suspend fun getUserPoints(): UserPointsResp? {
            cachedUserPoints?.let { return it }
            val resp = FeatureManager.runWithRetry(ClientHolder.instance) { api ->
                api.userPointsGet()
            }
            val data: UserPointsResp? = resp.response?.data
            // Only the presence of data is checked, not the result's error; without data the
            // memory cache stays unchanged and null is returned.
            if (data != null) {
                cachedUserPoints = data
                return data
            }
            return null
        }

        data class RedemptionRecordState(
            val recordId: Long,
            val auditStatus: RedemptionStatus
        )

        // time is the corrected timestamp of the fetch, which getTaskList compares by calendar
        // day.
        data class TaskListCache(
            val time: Long,
            val taskList: TaskListResp
        )
    }

    /**
     * 商城数据未就绪时，用本地缓存的最小兑换积分判断兑换红点。
     */
    fun checkExchangeThreshold(currentPoints: Long) {
        // Once triggered, the stored active flag is replayed and the points are ignored. Otherwise
        // the minimum saved for the user's role is used. A stored 0 posts nothing and leaves the
        // dot as it was. With a minimum of 500, a balance of 520 latches the dot on and 480 posts
        // false.
        if (KvStore.getBoolean("key_exchange_threshold_triggered", false)) {
            exchangeRedDotLiveData.postValue(KvStore.getBoolean("key_exchange_threshold_red_dot_active", false))
        } else {
            val minGoodsPoint = KvStore.getLong(
                if (UserCenter.isVip()) "key_min_goods_points_vip" else "key_min_goods_points_non_vip",
                0L
            )
            if (minGoodsPoint > 0L) {
                if (currentPoints >= minGoodsPoint) {
                    KvStore.putBoolean("key_exchange_threshold_triggered", true)
                    KvStore.putBoolean("key_exchange_threshold_red_dot_active", true)
                    exchangeRedDotLiveData.postValue(true)
                } else {
                    exchangeRedDotLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * 缓存商城各商品的最小兑换积分到本地 MMKV。
     *
     * 非 VIP 和 VIP 用户分别缓存各自的最小兑换积分。
     * 有折扣价时取原价与折扣价中的较小值，无折扣时直接使用原价。
     */
    private fun cacheMinGoodsPoints(mallGoods: List<MallGoodsItem>) {
        // minOf throws on an empty collection, so an empty list returns first.
        if (mallGoods.isEmpty()) return
        // An item of 800 points with discountedPoints 600 counts as 600. With discountedPoints 0
        // there is no discount, so it counts as 800.
        val minPoints = mallGoods.minOf { item ->
            if (item.discountedPoints > 0) minOf(item.points, item.discountedPoints) else item.points
        }.toLong()
        val minVipPoints = mallGoods.minOf { item ->
            if (item.vipDiscountedPoints > 0) minOf(item.vipPoints, item.vipDiscountedPoints) else item.vipPoints
        }.toLong()
        // Each write has its own guard, so a failure on the first still attempts the second.
        try {
            MMKV.defaultMMKV().encode("key_min_goods_points_non_vip", minPoints)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("key_min_goods_points_vip", minVipPoints)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * 根据商城商品的最小兑换积分更新兑换红点；
     * 积分达到或超过该阈值时记录触发状态，之后直接沿用已保存的红点状态。
     *
     * @param currentPoints 当前积分
     * @param mallGoods 当前商城商品列表
     */
    fun updateExchangeRedDot(currentPoints: Long, mallGoods: List<MallGoodsItem>) {
        val alreadyTriggered = try {
            MMKV.defaultMMKV().decodeBool("key_exchange_threshold_triggered", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // This path returns before the list is checked, so even an empty list replays the stored
        // state.
        if (alreadyTriggered) {
            val active = try {
                MMKV.defaultMMKV().decodeBool("key_exchange_threshold_red_dot_active", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            exchangeRedDotLiveData.postValue(active)
            return
        }

        // Nothing is posted for an empty list, and minOf is not reached.
        if (mallGoods.isEmpty()) return

        val isVip = UserCenter.isVip()
        // 用全部商品计算最小需要积分
        val minGoodsPoint = mallGoods.minOf { item ->
            if (isVip) {
                if (item.vipDiscountedPoints > 0) minOf(item.vipPoints, item.vipDiscountedPoints) else item.vipPoints
            } else {
                if (item.discountedPoints > 0) minOf(item.points, item.discountedPoints) else item.points
            }
        }.toLong()

        // Reaching exactly the minimum counts: a balance of 300 against a cheapest item of 300
        // latches the dot.
        if (currentPoints >= minGoodsPoint) {
            try {
                MMKV.defaultMMKV().encode("key_exchange_threshold_triggered", true)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("key_exchange_threshold_red_dot_active", true)
            } catch (e: Exception) {
                e.toString()
            }
            exchangeRedDotLiveData.postValue(true)
        } else {
            exchangeRedDotLiveData.postValue(false)
        }
    }

    /**
     * 兑换商品，结果通过 exchangeGoodsEvent 发出。
     */
    /** Exchanges goods (watchAds 1 after a watched reward ad); the outcome arrives on exchangeGoodsEvent. */
    fun exchangeGoods(watchAds: Int, itemId: String) {
        // The argument order is swapped for the overload. The coroutine is cancelled with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            exchangeGoods(itemId, watchAds)
        }
    }

    /** Reports a finished task; the outcome arrives on taskCompleteEvent. */
    fun completeTask(taskId: Int, stageCompleted: Int, points: Int, isAdUnlock: Boolean) {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            // Builds the coroutine object with this view model and runs its invoke operator inside
            // this launch.
            CompleteTaskCoroutine(taskId, stageCompleted, points, this@BonusViewModel, isAdUnlock)()
        }
    }

    /**
     * Posts the goods, or null on any failure, and on success rechecks the red dot with whatever
     * balance is already known.
     */
    fun loadMallGoods() {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            try {
                // 1. 内存缓存优先
                var goods = cachedMallGoods
                // A failed fetch posts null and leaves the memory cache empty, so the next call
                // requests again.
                if (goods == null) {
                    val resp = FeatureManager.runWithRetry(ClientHolder.instance) { api ->
                        api.mallGoodsQuery()
                    }
                    
                    val body: MallGoodsResp? = resp.response?.data
                    
                    // 数据为空时读取响应码和消息，便于排查
                    if (body == null) {
                        resp.response?.code
                        resp.response?.msg()
                    }

                    if (body != null) {
                        goods = body
                        cachedMallGoods = goods
                        // 缓存最小商品价格到本地，供商城数据未就绪时判断红点
                        cacheMinGoodsPoints(goods.list ?: emptyList())
                    } else {
                        goods = null
                    }
                }

                if (goods != null) {
                    JsonUtil.toJson(goods)
                    mallGoodsLiveData.postValue(goods)
                    // 商城数据就绪后，用缓存的积分余额重新判断红点
                    val list = goods.list
                    if (!list.isNullOrEmpty()) {
                        // Prefers the companion cache over this instance's LiveData. With neither
                        // set, the dot is left to loadUserPoints.
                        val currentPoints = cachedUserPoints?.userPoints?.points
                            ?: userPointsLiveData.value?.userPoints?.points
                        if (currentPoints != null) {
                            updateExchangeRedDot(currentPoints, list)
                        }
                    }

                } else {
                    mallGoodsLiveData.postValue(null)
                }
            } catch (e: Throwable) {
                e.message
                mallGoodsLiveData.postValue(null)
            }
        }
    }

    fun loadTaskList() {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            // getTaskList suspends inside this coroutine, so loadUserPoints starts only after the
            // task list is posted. loadUserPoints launches its own coroutine and is not awaited.
            taskListLiveData.postValue(getTaskList())
            // 任务列表更新后刷新积分并重新检查兑换红点
            loadUserPoints()
            // Launched in viewModelScope rather than as a child of this coroutine, so it runs
            // independently of the outer block.
            viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
                checkRedemptionRecordRedDot()
            }
        }
    }

    /**
     * 拉取用户积分，并刷新桌面小部件和兑换红点。
     */
    fun loadUserPoints() {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            try {
                // Always requests from the network, unlike getUserPoints, and refreshes the shared
                // cache that getUserPoints reads.
                val resp = FeatureManager.runWithRetry(ClientHolder.instance) { api ->
                    api.userPointsGet()
                }
                val body: UserPointsResp? = resp.response?.data
                if (body != null) {
                    cachedUserPoints = body
                    userPointsLiveData.postValue(body)

                    // 积分余额就绪后刷新桌面小部件
                    MelteVanHelper.refreshWidgetPoints()
                    MelteVanHelper.refreshWidgetStatus()

                    // A body without points still updates the LiveData and the widget but leaves
                    // the red dot untouched.
                    val points = body.userPoints?.points
                    if (points != null) {
                        // If goods are known, the exact check runs. Otherwise the decision falls
                        // back to the minimum that cacheMinGoodsPoints persisted from an earlier
                        // goods load.
                        val currentGoods = cachedMallGoods?.list
                            ?: mallGoodsLiveData.value?.list
                        if (!currentGoods.isNullOrEmpty()) {
                            // 商城数据已就绪，立即更新红点
                            updateExchangeRedDot(points, currentGoods)
                        } else {
                            // 商城数据尚未加载：用本地缓存的最小兑换积分判断红点
                            checkExchangeThreshold(points)
                        }
                    }
                } else {
                    // 无数据：用内存缓存的积分回填
                    if (cachedUserPoints != null) {
                        userPointsLiveData.postValue(cachedUserPoints)
                    }
                }
            } catch (e: Throwable) {
                e.message
                // 请求失败：用内存缓存的积分回填
                if (cachedUserPoints != null) {
                    userPointsLiveData.postValue(cachedUserPoints)
                }
            }
        }
    }

    class InsufficientPointsException : Exception("Insufficient points")

}
