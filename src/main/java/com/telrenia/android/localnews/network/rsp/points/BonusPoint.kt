/*
 * Models one points ledger entry from the server and turns it into a signed display amount. Change
 * type 2 marks a spend, which isExchangeType also reports.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName
import app.util5.formatNumber

data class BonusPoint(
    @SerializedName("id") val id: Long,
    @SerializedName("task_id") val taskId: TaskId,
    @SerializedName("change_type") val changeType: Int, //变更类型，1： +，2： -
    @SerializedName("points") val points: Int, //数量
    @SerializedName("count_for_round") val countForRound: Int, //任务本轮完成了几次
    @SerializedName("goods_name") val goodsName: String?,
    @SerializedName("goods_item_id") val goodsItemId: String?,
    @SerializedName("create_time") val createTime: Long
) {
    /**
     * Any type other than 2 gets a plus sign. For example, points 1500 with type 2 gives a minus
     * sign followed by the formatNumber output for 1500.
     */
    val coins: String
        get() = when (changeType) {
            1 -> {//积分获得
                "+${points.toLong().formatNumber()}"
            }
            2 -> {//积分消耗
                "-${points.toLong().formatNumber()}"
            }
            else -> {
                "+${points.toLong().formatNumber()}"
            }
        }

    fun isExchangeType(): Boolean {
        return 2 == changeType
    }
}
