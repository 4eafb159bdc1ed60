/*
 * Shows a titled list of earthquake entries inside one outer RecyclerView row. The holder owns an
 * inner adapter, sets its title from the first entry's timestamp, and forwards row taps to
 * onClickLister. setEarthquakeList replaces the adapter's items and refreshes them.
 * onBindViewHolder then copies each EarthquakeDetail into the item views and stores it on the item
 * holder, whose click handler reads it at tap time.
 */
package news.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.util5.DateUtils
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import app.view.decor.SectionDecoration
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.EarthquakeItemBinding
import ui.binding.TitledListBinding
import java.util.TimeZone

class EarthquakeListHolder(
    val context: Context,
    val binding: TitledListBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The lazy adapter is first read in init, so the inner list and setEarthquakeList always share
     * this one instance.
     */
    val adapter by lazy {
        EarthquakeAdapter()
    }

    init {
        binding.itemList.apply {
            adapter = this@EarthquakeListHolder.adapter
            // The decoration gets 8dp converted to pixels and the transparent colour. It is added
            // once per holder, so repeated setEarthquakeList calls do not stack decorations.
            addItemDecoration(
                SectionDecoration(
                    context,
                    dpToPx(8).toInt(),
                    ContextCompat.getColor(context, UiR.color.transparent)
                )
            )
        }
    }

    inner class EarthquakeItemHolder(val binding: EarthquakeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * onBindViewHolder sets this on every bind, so a recycled holder reports the entry it now
         * shows. It stays null before the first bind, and a tap then sends nothing.
         */
        var detail: EarthquakeDetail? = null

        init {
            binding.llContent.setDebouncedClickListener {
                detail?.let {
                    onClickLister.invoke(
                        binding.root,
                        it,
                        ClickEventType.CLICK_NEW
                    )
                }
            }
        }
    }

    fun setEarthquakeList(list: List<EarthquakeDetail>) {
        // The title uses the first entry's time. An empty list falls back to the current time, so
        // it still shows today's date in Asia/Tokyo time.
        var time = list.firstOrNull()?.timeStamp ?: System.currentTimeMillis()
        val type = TimeZone.getTimeZone("Asia/Tokyo")
        binding.titleText.text = DateUtils.formatFullDate(context, time, type)
        adapter.items.run {
            clear()
            addAll(list)
        }
        // The whole list is replaced, so the adapter is refreshed in full rather than item by
        // item.
        adapter.notifyDataSetChanged()
    }

    inner class EarthquakeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val items = ArrayList<EarthquakeDetail>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return EarthquakeItemHolder(
                EarthquakeItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_earthquake_info, parent, false)
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder makes only EarthquakeItemHolder, so this cast matches every
            // holder the adapter receives.
            val itemHolder = holder as EarthquakeItemHolder
            val detail = items[position]
            itemHolder.detail = detail
            val itemBinding = itemHolder.binding
            // GONE, unlike INVISIBLE, leaves no space for the badge when the entry is not new.
            itemBinding.clNew.visibility = if (detail.isNew) View.VISIBLE else View.GONE
            itemBinding.levelView.setIntensity(detail.intensityEnum, detail.level)
            itemBinding.tvLocation.text = detail.placeText
            itemBinding.tvTime.text = detail.timeText
        }
    }

}
