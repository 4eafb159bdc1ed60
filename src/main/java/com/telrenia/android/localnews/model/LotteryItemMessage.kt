/*
 * Holds one lottery draw result that Gson deserializes, and turns it into a localized
 * push-notification line. pushMessage builds the text from typeName, the round label and number,
 * and a winner or jackpot part. Every money value goes through formatCurrency. All strings come
 * from the Context passed in, and no field is changed.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class LotteryItemMessage(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("lottery_type")
    var lotteryType: Int = 0,
    @SerializedName("draw_time")
    var drawTime: Long = 0L,
    @SerializedName("draw_date")
    var drawDate: String = "",
    @SerializedName("quantidade_ganhadores")
    var winnerCount: Int = 0,
    @SerializedName("acumulado")
    var isJackpotAccumulative: Boolean = false,
    @SerializedName("numero_do_concurso")
    var gameRoundId: Int = 0,
    @SerializedName("valor_premio")
    var winningAmount: Double = 0.0,
    @SerializedName("valor_estimado_proximo_concurso")
    var nextDrawEstimatedValue: Double? = 0.0
) {

    /**
     * Formats with pt-BR symbols, so a dot groups thousands and a comma marks two decimals:
     * 1234567.8 becomes "(R$) 1.234.567,80". If formatting throws, the raw Double text follows the
     * prefix instead.
     */
    fun formatCurrency(value: Double): String {
        return try {
            val roundedValue =
                DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("pt", "BR"))).format(value)
            "(R$) $roundedValue"
        } catch (e: Exception) {
            "(R$) $value"
        }
    }

    fun pushMessage(context: Context): String {
        var winnerMessage = ""
        // The winner part is added only when winnerCount is positive. With no winners and no
        // accumulation it stays empty, and the result then ends in ", ".
        if (winnerCount > 0) {
            winnerMessage = context.getString(R.string.App_BR_Lottery14, winnerCount.toString()) +
                    ", " + context.getString(R.string.App_BR_Lottery23) + " " +
                    formatCurrency(winningAmount)
        }
        // An accumulating jackpot overwrites any winner text, so it takes precedence. The inner
        // let's assignment yields Unit, so the elvis branch runs only when the estimate is null,
        // and that branch uses the label without an amount.
        if (isJackpotAccumulative) {
            nextDrawEstimatedValue?.let { value ->
                winnerMessage =
                    context.getString(R.string.App_BR_Lottery13) + " " + formatCurrency(value)
            } ?: let {
                winnerMessage = context.getString(R.string.App_BR_Lottery13)
            }
        }
        // The result is the type name, a colon, the round label with gameRoundId, a comma, then
        // the winner or jackpot part.
        return "${typeName(context)}: ${context.getString(R.string.App_BR_Lottery12)} $gameRoundId, $winnerMessage"
    }

    /**
     * Matches lotteryType against LotteryType codes to pick a string resource. An unknown code
     * falls back to the number itself, so 42 yields "42".
     */
    fun typeName(context: Context): String {
        val type = when (lotteryType) {
            LotteryType.DayOfLuck.value -> {
                context.getString(R.string.App_BR_Lottery9)
            }
            LotteryType.DoubleSena.value -> {
                context.getString(R.string.App_BR_Lottery6)
            }
            LotteryType.Federal.value -> {
                context.getString(R.string.App_BR_Lottery7)
            }
            LotteryType.Loteca.value -> {
                context.getString(R.string.App_BR_Lottery8)
            }
            LotteryType.EasyLot.value -> {
                context.getString(R.string.App_BR_Lottery2)
            }
            LotteryType.Lotomania.value -> {
                context.getString(R.string.App_BR_Lottery4)
            }
            LotteryType.PlusMillionaire.value -> {
                context.getString(R.string.App_BR_Lottery11)
            }
            LotteryType.MegaSena.value -> {
                context.getString(R.string.App_BR_Lottery1)
            }
            LotteryType.Quina.value -> {
                context.getString(R.string.App_BR_Lottery3)
            }
            LotteryType.SuperSeven.value -> {
                context.getString(R.string.App_BR_Lottery10)
            }
            LotteryType.TimeMania.value -> {
                context.getString(R.string.App_BR_Lottery5)
            }
            else -> {
                lotteryType.toString()
            }
        }
        return type
    }
}
