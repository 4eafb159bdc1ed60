/*
 * Holds one lottery draw record read by Gson from the JSON keys named in the annotations, with the
 * game-specific payload kept as a raw JSON string in lotteryData. The integer lotteryType
 * identifies the game through getLotteryTypeEnum and typeName, and a matching getter parses
 * lotteryData into that game's model. Each getter builds a new Gson and parses again on every
 * call, returning null when parsing throws. getFormattedDrawDate reshapes drawDate for display.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class gets a no-argument constructor; Gson can use it, and
 * keys missing from the JSON keep these defaults.
 */
data class LotteryData(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("lottery_type")
    var lotteryType: Int = 0,
    @SerializedName("winner_num")
    var winnerNum: Int = 0,
    @SerializedName("lottery_data")
    var lotteryData: String = "",
    @SerializedName("draw_time")
    var drawTime: Long = 0L,
    @SerializedName("draw_date")
    var drawDate: String = ""
) {

    fun getLotteryTypeEnum(): LotteryType? {
        // Compares lotteryType with each entry's value and returns the first match, or null when
        // none matches.
        return LotteryType.entries.find { it.value == lotteryType }
    }

    fun getEasyLotteryData(): EasyLottery? {
        // Any exception from Gson, such as malformed JSON, is swallowed, so a null result can mean
        // either bad input or a JSON null payload.
        var easyLotteryData: EasyLottery? = null
        try {
            easyLotteryData = Gson().fromJson(lotteryData, EasyLottery::class.java)
        } catch (_: Exception) {
        }
        return easyLotteryData
    }

    fun getSoccerLotteryData(): SoccerLottery? {
        var easyLotteryData: SoccerLottery? = null
        try {
            easyLotteryData = Gson().fromJson(lotteryData, SoccerLottery::class.java)
        } catch (_: Exception) {
        }
        return easyLotteryData
    }

    fun getNumberManiaLotteryData(): NumberMania? {
        var numberMania: NumberMania? = null
        try {
            numberMania = Gson().fromJson(lotteryData, NumberMania::class.java)
        } catch (_: Exception) {
        }
        return numberMania
    }

    fun getMoreMillionaireData(): MoreMillionaire? {
        var moreMillionaire: MoreMillionaire? = null
        try {
            moreMillionaire = Gson().fromJson(lotteryData, MoreMillionaire::class.java)
        } catch (_: Exception) {
        }
        return moreMillionaire
    }

    /**
     * Parses the same payload into the common base model; Gson ignores keys that BaseLotteryData
     * does not declare, so a payload for another game can also fill this model's fields.
     */
    fun getBaseData(): BaseLotteryData? {
        var data: BaseLotteryData? = null
        try {
            data = Gson().fromJson(lotteryData, BaseLotteryData::class.java)
        } catch (_: Exception) {
        }
        return data
    }

    fun getDoubleDrawData(): DoubleDraw? {
        var data: DoubleDraw? = null
        try {
            data = Gson().fromJson(lotteryData, DoubleDraw::class.java)
        } catch (_: Exception) {
        }
        return data
    }

    fun getFederalData(): Federal? {
        var data: Federal? = null
        try {
            data = Gson().fromJson(lotteryData, Federal::class.java)
        } catch (_: Exception) {
        }
        return data
    }

    fun getLuckyDayData(): LuckyDay? {
        var data: LuckyDay? = null
        try {
            data = Gson().fromJson(lotteryData, LuckyDay::class.java)
        } catch (_: Exception) {
        }
        return data
    }

    fun typeName(context: Context): String {
        // A null enum from an unmatched type falls through to else, which shows the raw number;
        // for example, lotteryType 99 gives "99".
        return when (getLotteryTypeEnum()) {
            LotteryType.MegaSena -> {
                context.getString(R.string.App_BR_Lottery1)
            }
            LotteryType.EasyLot -> {
                context.getString(R.string.App_BR_Lottery2)
            }
            LotteryType.Quina -> {
                context.getString(R.string.App_BR_Lottery3)
            }
            LotteryType.Lotomania -> {
                context.getString(R.string.App_BR_Lottery4)
            }
            LotteryType.TimeMania -> {
                context.getString(R.string.App_BR_Lottery5)
            }
            LotteryType.DoubleSena -> {
                context.getString(R.string.App_BR_Lottery6)
            }
            LotteryType.Federal -> {
                context.getString(R.string.App_BR_Lottery7)
            }
            LotteryType.Loteca -> {
                context.getString(R.string.App_BR_Lottery8)
            }
            LotteryType.DayOfLuck -> {
                context.getString(R.string.App_BR_Lottery9)
            }
            LotteryType.SuperSeven -> {
                context.getString(R.string.App_BR_Lottery10)
            }
            LotteryType.PlusMillionaire -> {
                context.getString(R.string.App_BR_Lottery11)
            }
            else -> {
                // Keeps the method non-null for types that have no string resource.
                lotteryType.toString()
            }
        }
    }

    // Turns an eight-digit yyyyMMdd date into dd/MM/yyyy; anything else is returned unchanged.
    fun getFormattedDrawDate(): String {
        return try {
            // Only an all-digit, eight-character string is split; for example, "12345678" becomes
            // "78/56/1234", while a string of any other length is returned unchanged.
            if (drawDate.length == 8 && drawDate.all { it.isDigit() }) {
                val y = drawDate.substring(0, 4)
                val m = drawDate.substring(4, 6)
                val d = drawDate.substring(6, 8)
                "$d/$m/$y"
            } else drawDate
        } catch (e: Exception) {
            drawDate
        }
    }

}
