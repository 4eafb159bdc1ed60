/*
 * Reacts to ad events for an AdStyleView. Close, failure and finish clear its loaded flag, close
 * shows a VIP guide when the popup flag is "0", and failure recolors the container. The list-based
 * constructor instead builds index-aligned lists from each item's handler target and a freshly
 * created block, and leaves adStyleView null.
 */
package vip

import ad.control.AdListener2
import android.view.View
import androidx.core.content.ContextCompat
import app.ads.banner.AdStyleView
import com.telrenia.android.localnews.ui.R
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import items.AdItem

internal class RewardListener : AdListener2 {
    private var adStyleView: AdStyleView? = null

    private var need_popup: CharSequence? = null

    private val id: Any

    private var list: ArrayList<ValueSequence>? = null

    private var list_size: ArrayList<Any?>? = null


    constructor(id: MutableList<AdItem>) {

        this.id = id

        this.list = ArrayList(id.size)

        this.list_size = ArrayList(id.size)
        // Both lists stay index-aligned, with one entry per item.
        for (i in 0 until id.size) {
            list?.add(ValueSequence(id[i].handler.target as List<*>))
            list_size?.add(id[i].block.create())
        }
    }

    constructor(entrance: AdStyleView, need_popup: CharSequence, id: String) {
        this.adStyleView = entrance
        this.need_popup = need_popup
        this.id = id
    }

    override fun onAdReward(adInfo: OptAdInfo?, position: Int) {}

    override fun onAdClosed(adInfo: OptAdInfo?) {
        if (need_popup == "0") {
            adStyleView?.let {
                it.binding.vipGuide.visibility = View.VISIBLE
                // Casting id to String holds on this path, because only the second constructor
                // sets adStyleView and that constructor stores a String id.
                it.binding.vipGuide.updatePosition(id as String)
            }
        }
        // The loaded flag is cleared whatever the popup flag is, so the view can load again.
        adStyleView?.isLoaded = false
    }

    override fun onAdFailed() {
        adStyleView?.let { adStyleView ->
            val container = adStyleView.binding.container
            container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.c1))
        }
        adStyleView?.isLoaded = false
    }

    override fun onAdPrice(price: Double, position: Int) {}

    override fun onAdFinished(started: Boolean) {
        adStyleView?.isLoaded = false
    }
}
