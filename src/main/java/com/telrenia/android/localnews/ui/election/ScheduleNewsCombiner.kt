package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp

/**
 * Either side may be null when its response carried no data; schedule comes first, news second.
 */
class ScheduleNewsCombiner {
    // Combines the schedule and news responses into a pair of their data
    suspend fun invoke(
        response: BaseResponse<ElectionScheduleResp>,
        response1: BaseResponse<PageResponse<Any>>,
    ): Pair<ElectionScheduleResp?, PageResponse<Any>?> = response.data to response1.data
}
