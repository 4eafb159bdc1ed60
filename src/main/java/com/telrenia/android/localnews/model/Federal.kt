/*
 * Gson-mapped draw data extending BaseLotteryData with draw location, municipality and state, and
 * a list of prizes.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class Federal(
    @SerializedName("localSorteio") var drawLocation: String? = null,@SerializedName("nomeMunicipioUfSorteio") var drawCityState: String? = null,@SerializedName("premios") var prizes: MutableList<FederalPrize>? = null
) : BaseLotteryData() {
    /**
     * One prize with ticket, position and value, each left null when its JSON key is absent.
     */
    class FederalPrize(
        @SerializedName("bilhete") var ticket: String? = null, @SerializedName("posicao") var position: Int? = null, @SerializedName("valorPremio") var prizeValue: Double? = null
    ) {
    }
}
