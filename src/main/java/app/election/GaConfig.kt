package app.election

import com.telrenia.android.localnews.R

/**
 * A state on the election map: code is the two-letter code that vote results carry, name the string
 * id of its full name.
 */
class GaConfig private constructor(val code: String, val name: Int) {

    companion object {
        val ALA = GaConfig("AL", R.string.election_state_al)
        val ALASKA = GaConfig("AK", R.string.election_state_ak)
        val ARIZ = GaConfig("AZ", R.string.election_state_az)
        val ARK = GaConfig("AR", R.string.election_state_ar)
        val CALIF = GaConfig("CA", R.string.election_state_ca)
        val COLO = GaConfig("CO", R.string.election_state_co)
        val CONN = GaConfig("CT", R.string.election_state_ct)
        val DEL = GaConfig("DE", R.string.election_state_de)
        val DC = GaConfig("DC", R.string.election_state_dc)
        val FLA = GaConfig("FL", R.string.election_state_fl)
        val GA = GaConfig("GA", R.string.election_state_ga)
        val HAWAII = GaConfig("HI", R.string.election_state_hi)
        val IDAHO = GaConfig("ID", R.string.election_state_id)
        val ILL = GaConfig("IL", R.string.election_state_il)
        val IND = GaConfig("IN", R.string.election_state_in)
        val IOWA = GaConfig("IA", R.string.election_state_ia)
        val KAN = GaConfig("KS", R.string.election_state_ks)
        val KY = GaConfig("KY", R.string.election_state_ky)
        val LA = GaConfig("LA", R.string.election_state_la)
        val MAINE = GaConfig("ME", R.string.election_state_me)
        val MD = GaConfig("MD", R.string.election_state_md)
        val MASS = GaConfig("MA", R.string.election_state_ma)
        val MICH = GaConfig("MI", R.string.election_state_mi)
        val MINN = GaConfig("MN", R.string.election_state_mn)
        val MISS = GaConfig("MS", R.string.election_state_ms)
        val MO = GaConfig("MO", R.string.election_state_mo)
        val MONT = GaConfig("MT", R.string.election_state_mt)
        val NEB = GaConfig("NE", R.string.election_state_ne)
        val NEV = GaConfig("NV", R.string.election_state_nv)
        val NH = GaConfig("NH", R.string.election_state_nh)
        val NJ = GaConfig("NJ", R.string.election_state_nj)
        val NM = GaConfig("NM", R.string.election_state_nm)
        val NY = GaConfig("NY", R.string.election_state_ny)
        val NC = GaConfig("NC", R.string.election_state_nc)
        val ND = GaConfig("ND", R.string.election_state_nd)
        val OHIO = GaConfig("OH", R.string.election_state_oh)
        val OKLA = GaConfig("OK", R.string.election_state_ok)
        val ORE = GaConfig("OR", R.string.election_state_or)
        val PA = GaConfig("PA", R.string.election_state_pa)
        val RI = GaConfig("RI", R.string.election_state_ri)
        val SC = GaConfig("SC", R.string.election_state_sc)
        val SD = GaConfig("SD", R.string.election_state_sd)
        val TENN = GaConfig("TN", R.string.election_state_tn)
        val TEXAS = GaConfig("TX", R.string.election_state_tx)
        val UTAH = GaConfig("UT", R.string.election_state_ut)
        val VT = GaConfig("VT", R.string.election_state_vt)
        val VA = GaConfig("VA", R.string.election_state_va)
        val WASH = GaConfig("WA", R.string.election_state_wa)
        val WVA = GaConfig("WV", R.string.election_state_wv)
        val WIS = GaConfig("WI", R.string.election_state_wi)
        val WYO = GaConfig("WY", R.string.election_state_wy)
    }
}
