/*
 * Implements AdListener2 with empty bodies, so every ad callback is ignored.
 */
package app.news.adapter

import ad.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class NoOpAdListener : AdListener2 {
    override fun onAdShow(info: OptAdInfo) {}
    override fun onAdClose() {}
    override fun onAdRevenue(value: Double, largeGlobal: Int) {}
    override fun onAdVisible(show: Boolean) {}
    override fun onAdReward(info: OptAdInfo, type: Int) {}
}
