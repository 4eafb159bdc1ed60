/*
 * Election schedule response; with no annotation, Gson reads the "list" key.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionSchedule

data class ElectionScheduleResp(
    val list: List<ElectionSchedule>?
)
