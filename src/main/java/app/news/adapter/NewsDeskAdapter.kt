/*
 * Supplies a ListView-style BaseAdapter over a fixed list of News. Each row shows a cover image, a
 * flag icon and a title. A recycled convertView is rebound instead of inflating a new row.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ItemLongNewsDeskWidgetBinding
import app.util5.loadNewsCoverImage

class NewsDeskAdapter(private val context: Context, private val newsList: List<News>) : BaseAdapter() {

    override fun getCount(): Int = newsList.size

    override fun getItem(position: Int): Any = newsList[position]

    /**
     * Position serves as the item id, so ids follow positions rather than specific news items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only a null convertView triggers inflation. Otherwise the existing row is rebound and
        // its views overwritten below.
        val binding: ItemLongNewsDeskWidgetBinding = if (convertView == null) {
            val inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_long_news_desk_widget, parent, false)
            ItemLongNewsDeskWidgetBinding.bind(inflate)
        } else {
            ItemLongNewsDeskWidgetBinding.bind(convertView)
        }
        val news = newsList[position]
        // The flag icon view is handed over with the news item, so both images are set by
        // loadNewsCoverImage.
        binding.coverImage.loadNewsCoverImage(null, binding.flagIcon, news, null)
        binding.titleText.text = news.getShowTitle()
        return binding.root
    }
}
