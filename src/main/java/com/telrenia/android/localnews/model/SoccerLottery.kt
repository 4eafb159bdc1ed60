/*
 * Gson-mapped soccer lottery result with a list of matches. Each match holds team names, state
 * codes and goals, and formats each team for display.
 */
package com.telrenia.android.localnews.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class SoccerLottery(

    @SerializedName("resultadoJogos")
    var gameResults: List<SoccerGameResult>? = null

) : BaseLotteryData() {

    data class SoccerGameResult(

        @SerializedName("equipeUm")
        var teamOne: String? = null,

        @SerializedName("siglaUFEquipeUm")
        var teamOneStateCode: String? = null,

        @SerializedName("equipeDois")
        var teamTwo: String? = null,

        @SerializedName("siglaUFEquipeDois")
        var teamTwoStateCode: String? = null,

        @SerializedName("golsEquipeUm")
        var teamOneGoals: Int? = null,

        @SerializedName("golsEquipeDois")
        var teamTwoGoals: Int? = null

    ) {

        fun getTeamOneDesc(): String {
            // With a state code, the result is name/code, e.g. "Santos" and "SP" give "Santos/SP".
            // With a null or empty code it is just "Santos", or "-" when the name is null.
            return if (TextUtils.isEmpty(teamOneStateCode)) {
                "${teamOne ?: "-"}"
            } else {
                "${teamOne}/${teamOneStateCode}"
            }
        }

        fun getTeamTwoDesc(): String {
            // Same rule as getTeamOneDesc, applied to the second team's fields.
            return if (TextUtils.isEmpty(teamTwoStateCode)) {
                "${teamTwo ?: "-"}"
            } else {
                "${teamTwo}/${teamTwoStateCode}"
            }
        }

    }
}
