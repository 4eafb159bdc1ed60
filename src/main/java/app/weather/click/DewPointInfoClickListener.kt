package app.weather.click

import android.view.View
import com.telrenia.android.localnews.weather.widget.WeatherItem

/**
 * Click on the dew point item of the weather page: shows the item's tip, as its question icon does.
 * [kind] is kept as given; only 0 is used.
 */
class DewPointInfoClickListener(val item: WeatherItem, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        WeatherItem.TipPopup.showIndexTip(
            item.context,
            item.binding.qaIcon,
            item.binding.name.text.toString(),
            item.tip
        )
    }
}
