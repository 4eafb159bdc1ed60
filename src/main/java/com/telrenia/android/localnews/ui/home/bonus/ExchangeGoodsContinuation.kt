package com.telrenia.android.localnews.ui.home.bonus

import app.chat.ClientHolder
import com.common.android.coroutinehttp.lib.ApiException
import app.util.JsonUtil
import app.analytics.FeatureManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every path, including a thrown error, posts exactly one Result to exchangeGoodsEvent and returns
 * nothing; cancellation is rethrown without posting.
 */
suspend fun BonusViewModel.exchangeGoods(itemId: String, watchAds: Int) {
    try {
        val params = hashMapOf<String, Any>(
            "item_id" to itemId,
            "watch_ads" to watchAds,
            "vip_discount_flag" to 1,
        )
        val response = FeatureManager.runWithRetry(ClientHolder) {
            it.mallGoodsExchange(params)
        }
        // 积分不足 (the client reports a refused request as its error)
        if (response.data?.code == -6101 || (response.error as? ApiException)?.code == -6101) {
            exchangeGoodsEvent.postValue(Result.failure(BonusViewModel.InsufficientPointsException()))
            return
        }
        val resp = response.data?.data
        if (resp != null) {
            JsonUtil.toJson(resp)
            exchangeGoodsEvent.postValue(Result.success(resp))
        } else {
            // A null body or null data is reported as a failure, including error codes other than
            // -6101.
            exchangeGoodsEvent.postValue(Result.failure(IllegalStateException("exchangeGoods api invalid")))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        exchangeGoodsEvent.postValue(Result.failure(e))
    }
}
