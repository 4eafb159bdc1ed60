/*
 * Tells a section decoration whether to draw a divider at a list position by asking the news item
 * at that position.
 */
package app.weather

import app.view.decor.SectionDecoration
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment

internal class DividerDecider(private val fragment: HomeWeatherFragment) : SectionDecoration.ItemFilter {
    override fun accepts(position: Int): Boolean {
        // With no adapter, or a null item at the position, the answer defaults to true.
        val adapter = fragment.adapter ?: return true
        val small: SmallNews? = adapter.currentList[position]
        return small?.checkDrawDivider() ?: true
    }
}
