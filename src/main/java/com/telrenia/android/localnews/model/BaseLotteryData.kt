/*
 * Holds one lottery draw parsed from Portuguese-keyed JSON: number, date text, winners, prize,
 * drawn numbers and accumulation flag, and derives the prize to display.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

open class BaseLotteryData(
    @SerializedName("numeroDoConcurso")
    var drawNumber : Int? = null,
    @SerializedName("dataPorExtenso")
    var drawDateText : String? = null,
    @SerializedName("quantidadeGanhadores")
    var winnersCount: Int? = 0,
    @SerializedName("valorPremio")
    var prizeValue: Double? = 0.0,
    @SerializedName("dezenas")
    var numbers: List<String>? = null,
    @SerializedName("acumulado")
    var isJackpotAccumulative: Boolean? = false,
    @SerializedName("valorEstimadoProximoConcurso")
    var nextDrawEstimatedValue: Double? = 0.0
){
    // Accumulated jackpots show the estimate for the next draw
    val showAwardPrize: Double?
        get() {
            // A null flag counts as false: acumulado true with an estimate of 5000000.0 returns
            // 5000000.0, otherwise valorPremio is returned and may be null.
            return if (isJackpotAccumulative ?: false) {
                nextDrawEstimatedValue
            } else {
                prizeValue
            }
        }
}
