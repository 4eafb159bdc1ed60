/*
 * Renders a grid cartogram of per-state election results inside a LinearLayout. setData takes an
 * ElectionVoteResult, looks up each state's entry by its two-letter code, turns it into a cell
 * through AppUtils.createCartogramInfo, and pads with a shared blank cell so that every group of
 * eleven cells forms one map row. The finished list replaces the adapter's items, the adapter is
 * attached to the inflated RecyclerView, and a spacing decoration is added once. Each call also
 * records the current city's admin code.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ui.binding.FooterBinding
import com.telrenia.android.localnews.model.election.ElectionCartogramInfo
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import app.election.GaConfig
import app.format.dpToPx
import app.location.CityLocator
import app.widget2.CartogramInfoCallback
import app.widget2.ElectionCartogramAdapter
import app.widget2.GridSpacingDecoration
import app.util2.AppUtils

class ElectionCartogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout as soon as the view is constructed; recyclerView and empty are reached through
     * this binding.
     */
    private val binding: FooterBinding =
        FooterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The adapter is built on the first read of mAdapter, which happens inside setData, and the
     * same instance is reused on every later call.
     */
    private val adapterLazy = lazy { ElectionCartogramAdapter(CartogramInfoCallback()) }
    private val mAdapter by adapterLazy

    /**
     * Null until the first setData call; after that it holds the admin code of the city
     * CityLocator reported at that time.
     */
    private var adminCode: String? = null

    /**
     * Builds 88 cells in reading order, as eight rows of eleven. A state's position is row × 11 +
     * column, counting from zero, so MI, seventh in the third row, lands at 2 × 11 + 6 = 28. Each
     * state is matched with firstOrNull, so if the list holds a code twice only the first entry is
     * used, and the lookup result is passed to createCartogramInfo even when nothing matched.
     */
    fun setData(info: ElectionVoteResult) {
        val voteList = info.list
        val items = mutableListOf<ElectionCartogramInfo>()
        // One instance fills every gap, and the list stores references, so all padding cells are
        // the same object.
        val empty = ElectionCartogramInfo("", 0)

        // Row one is ten blanks followed by Maine in the last column, at index 10.
        val me = voteList.firstOrNull { it.state == "ME" }
        val infoME = AppUtils.createCartogramInfo(GaConfig.MAINE, me)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(infoME)

        // Row two is nine blanks followed by VT and NH at indices 20 and 21.
        val vt = voteList.firstOrNull { it.state == "VT" }
        val nh = voteList.firstOrNull { it.state == "NH" }
        val infoVT = AppUtils.createCartogramInfo(GaConfig.VT, vt)
        val infoNH = AppUtils.createCartogramInfo(GaConfig.NH, nh)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(infoVT)
        items.add(infoNH)

        // Row three starts at index 22; blanks at columns 5 and 7 separate MN from MI and MI from
        // NY.
        val wa = voteList.firstOrNull { it.state == "WA" }
        val id = voteList.firstOrNull { it.state == "ID" }
        val mt = voteList.firstOrNull { it.state == "MT" }
        val nd = voteList.firstOrNull { it.state == "ND" }
        val mn = voteList.firstOrNull { it.state == "MN" }
        val mi = voteList.firstOrNull { it.state == "MI" }
        val ny = voteList.firstOrNull { it.state == "NY" }
        val ct = voteList.firstOrNull { it.state == "CT" }
        val ma = voteList.firstOrNull { it.state == "MA" }
        val itemWA = AppUtils.createCartogramInfo(GaConfig.WASH, wa)
        val itemID = AppUtils.createCartogramInfo(GaConfig.IDAHO, id)
        val itemMT = AppUtils.createCartogramInfo(GaConfig.MONT, mt)
        val itemND = AppUtils.createCartogramInfo(GaConfig.ND, nd)
        val itemMN = AppUtils.createCartogramInfo(GaConfig.MINN, mn)
        val itemMI = AppUtils.createCartogramInfo(GaConfig.MICH, mi)
        val itemNY = AppUtils.createCartogramInfo(GaConfig.NY, ny)
        val itemCT = AppUtils.createCartogramInfo(GaConfig.CONN, ct)
        val itemMA = AppUtils.createCartogramInfo(GaConfig.MASS, ma)
        items.add(itemWA)
        items.add(itemID)
        items.add(itemMT)
        items.add(itemND)
        items.add(itemMN)
        items.add(empty)
        items.add(itemMI)
        items.add(empty)
        items.add(itemNY)
        items.add(itemCT)
        items.add(itemMA)

        // Row four covers indices 33 to 43 and has no blanks.
        val or = voteList.firstOrNull { it.state == "OR" }
        val nv = voteList.firstOrNull { it.state == "NV" }
        val wy = voteList.firstOrNull { it.state == "WY" }
        val sd = voteList.firstOrNull { it.state == "SD" }
        val ia = voteList.firstOrNull { it.state == "IA" }
        val wi = voteList.firstOrNull { it.state == "WI" }
        val `in` = voteList.firstOrNull { it.state == "IN" }
        val oh = voteList.firstOrNull { it.state == "OH" }
        val pa = voteList.firstOrNull { it.state == "PA" }
        val nj = voteList.firstOrNull { it.state == "NJ" }
        val ri = voteList.firstOrNull { it.state == "RI" }

        val itemOR = AppUtils.createCartogramInfo(GaConfig.ORE, or)
        val itemNV = AppUtils.createCartogramInfo(GaConfig.NEV, nv)
        items.add(itemOR)
        items.add(itemNV)
        items.add(AppUtils.createCartogramInfo(GaConfig.WYO, wy))
        items.add(AppUtils.createCartogramInfo(GaConfig.SD, sd))
        items.add(AppUtils.createCartogramInfo(GaConfig.IOWA, ia))
        items.add(AppUtils.createCartogramInfo(GaConfig.WIS, wi))
        items.add(AppUtils.createCartogramInfo(GaConfig.IND, `in`))
        items.add(AppUtils.createCartogramInfo(GaConfig.OHIO, oh))
        items.add(AppUtils.createCartogramInfo(GaConfig.PA, pa))
        items.add(AppUtils.createCartogramInfo(GaConfig.NJ, nj))
        items.add(AppUtils.createCartogramInfo(GaConfig.RI, ri))

        // Row five runs from CA to DE and ends with one blank at index 54.
        val ca = voteList.firstOrNull { it.state == "CA" }
        items.add(AppUtils.createCartogramInfo(GaConfig.CALIF, ca))
        items.add(AppUtils.createCartogramInfo(GaConfig.UTAH, voteList.firstOrNull { it.state == "UT" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.COLO, voteList.firstOrNull { it.state == "CO" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.NEB, voteList.firstOrNull { it.state == "NE" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.MO, voteList.firstOrNull { it.state == "MO" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.ILL, voteList.firstOrNull { it.state == "IL" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.KY, voteList.firstOrNull { it.state == "KY" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.WVA, voteList.firstOrNull { it.state == "WV" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.MD, voteList.firstOrNull { it.state == "MD" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.DEL, voteList.firstOrNull { it.state == "DE" }))
        items.add(empty)

        // Row six opens with blanks at indices 55 and 56 and ends with DC at 65.
        items.add(empty)
        items.add(empty)
        items.add(AppUtils.createCartogramInfo(GaConfig.ARIZ, voteList.firstOrNull { it.state == "AZ" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.NM, voteList.firstOrNull { it.state == "NM" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.KAN, voteList.firstOrNull { it.state == "KS" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.ARK, voteList.firstOrNull { it.state == "AR" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.TENN, voteList.firstOrNull { it.state == "TN" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.NC, voteList.firstOrNull { it.state == "NC" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.SC, voteList.firstOrNull { it.state == "SC" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.VA, voteList.firstOrNull { it.state == "VA" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.DC, voteList.firstOrNull { it.state == "DC" }))

        // Row seven places five states between three blanks on each side.
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(AppUtils.createCartogramInfo(GaConfig.OKLA, voteList.firstOrNull { it.state == "OK" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.LA, voteList.firstOrNull { it.state == "LA" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.MISS, voteList.firstOrNull { it.state == "MS" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.ALA, voteList.firstOrNull { it.state == "AL" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.GA, voteList.firstOrNull { it.state == "GA" }))
        items.add(empty)
        items.add(empty)
        items.add(empty)

        // Row eight puts AK and HI beside TX and FL; columns 2, 4 to 7, 9 and 10 are blank, so the
        // last cell is index 87.
        items.add(AppUtils.createCartogramInfo(GaConfig.ALASKA, voteList.firstOrNull { it.state == "AK" }))
        items.add(AppUtils.createCartogramInfo(GaConfig.HAWAII, voteList.firstOrNull { it.state == "HI" }))
        items.add(empty)
        items.add(AppUtils.createCartogramInfo(GaConfig.TEXAS, voteList.firstOrNull { it.state == "TX" }))
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(empty)
        items.add(AppUtils.createCartogramInfo(GaConfig.FLA, voteList.firstOrNull { it.state == "FL" }))
        items.add(empty)
        items.add(empty)

        // Read again on every call, so the stored code follows whichever city is current at that
        // moment.
        adminCode = CityLocator.getCurrentCity().adminCode
        // Clearing before addAll replaces the items rather than appending to them, so a repeated
        // setData still leaves exactly 88 cells; notifyDataSetChanged redraws all of them because
        // no finer-grained change is tracked.
        mAdapter.items.clear()
        mAdapter.items.addAll(items)
        mAdapter.notifyDataSetChanged()

        binding.recyclerView.adapter = mAdapter
        // The vote result's title is shown in the binding's empty text view.
        binding.empty.text = info.title

        val recyclerView = binding.recyclerView
        // Item decorations stack when added repeatedly, so this check applies the 2 dp spacing
        // only once however often setData runs; the 11 matches the row width used to build the
        // list.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    11,
                    2.dpToPx().toInt()
                )
            )
        }
        val initial = items.firstOrNull { it.name == adminCode }
            ?: items.firstOrNull { it.name == "DC" }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
