/*
 * Displays one earthquake report in a header card. bind saves the report and writes its intensity,
 * place, time and "new" marker into the header views. The listener registered in init sends the
 * saved report upward on each tap.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import ui.binding.HeaderContentBinding

class EarthquakeNewViewHolder(
    val context: Context,
    val binding: HeaderContentBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Private and set only by bind; it stays null until the first bind, so taps before that are
     * ignored.
     */
    private var detail: EarthquakeDetail? = null

    /**
     * The listener is registered once. Because it reads detail when tapped, it always reports the
     * most recently bound report, as CLICK_EARTHQUAKE_INFO.
     */
    init {
        binding.headerBinding.llContent.setDebouncedClickListener {
            detail?.also {
                onClickLister.invoke(
                    binding.root, it,
                    ClickEventType.CLICK_EARTHQUAKE_INFO
                )
            }
        }
    }

    fun bind(earthquakeDetail: EarthquakeDetail) {
        detail = earthquakeDetail
        binding.headerBinding.apply {
            // Set explicitly on every bind, so a recycled holder never shows a stale marker.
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
