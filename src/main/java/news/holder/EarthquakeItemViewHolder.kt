/*
 * Shows a single earthquake report in a footer card and reports taps on it. bind stores the report
 * in detail and fills in the badge, intensity, place and time. The listener registered in init
 * reads detail when tapped, so it always sends the report from the latest bind.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import ui.binding.NestedContainerBinding

class EarthquakeItemViewHolder(
    val context: Context,
    val binding: NestedContainerBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Registered once; nothing is reported if a tap arrives before the first bind, while
        // detail is still null.
        binding.footer.llContent.setDebouncedClickListener {
            detail?.also {
                onClickLister.invoke(
                    binding.root, it,
                    ClickEventType.CLICK_EARTHQUAKE_INFO
                )
            }
        }
    }

    /**
     * Public and mutable, and read by the tap listener at tap time.
     */
    var detail: EarthquakeDetail? = null

    fun bind(earthquakeDetail: EarthquakeDetail) {
        detail = earthquakeDetail
        binding.footer.apply {
            // The "new" marker is hidden rather than left as it was, so a recycled holder does not
            // keep an earlier report's badge.
            clNew.visibility = if (earthquakeDetail.isNew) View.VISIBLE else View.GONE
            levelView.setIntensity(
                earthquakeDetail.intensityEnum,
                earthquakeDetail.level
            )

            tvLocation.text = earthquakeDetail.placeText
            tvTime.text = earthquakeDetail.timeText
        }
    }
}
