package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable with null defaults, so a no-argument constructor exists and every reader
 * must handle null.
 */
class Federal(
    @b_2("localSorteio") var drawLocation: String? = null,@b_2("nomeMunicipioUfSorteio") var drawCityState: String? = null,@b_2("premios") var prizes: MutableList<FederalPrize>? = null
) : BaseLotteryData() {
    /**
     * A nested class, not inner, so a prize holds no reference to its Federal.
     */
    class FederalPrize(
        @b_2("bilhete") var ticket: String? = null, @b_2("posicao") var position: Int? = null, @b_2("valorPremio") var prizeValue: Double? = null
    ) {
    }
}
