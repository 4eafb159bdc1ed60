package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so each may be absent; check before use.
 */
class DoubleDraw(

    // Segundo conjunto de dezenas
    @SerializedName("dezenasSegundoSorteio")
    var secondDrawNumbers: List<String>? = null,

    // Quantidade de ganhadores no segundo sorteio
    @SerializedName("quantidadeGanhadoresSegundoSorteio")
    var secondDrawWinners: Int? = null,

    // Data/hora da apuração
    @SerializedName("dataApuracao")
    var drawDate: String? = null
) : BaseLotteryData()
