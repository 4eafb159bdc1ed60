package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so each may be absent; check before use.
 */
class DoubleDraw(

    // Segundo conjunto de dezenas
    @b_2("dezenasSegundoSorteio")
    var secondDrawNumbers: List<String>? = null,

    // Quantidade de ganhadores no segundo sorteio
    @b_2("quantidadeGanhadoresSegundoSorteio")
    var secondDrawWinners: Int? = null,

    // Data/hora da apuração
    @b_2("dataApuracao")
    var drawDate: String? = null
) : BaseLotteryData()
