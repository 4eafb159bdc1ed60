/*
 * Shows one earthquake report as a label and value table in a nested RecyclerView, with an
 * optional footer for a newer report. The holder's init sets up the inner list and the footer tap
 * listener once. Each bind then rebuilds the table rows from EarthquakeInfo.info and stores
 * latestInfo in latestDetail. The footer listener reads latestDetail when tapped and reports it
 * upward as CLICK_EARTHQUAKE_INFO, so it always sends whatever the last bind stored.
 */
package news.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import app.view.decor.SectionDecoration
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo
import com.telrenia.android.localnews.ui.R.color
import ui.binding.SectionListBinding
import ui.binding.TextPairItemBinding

class EarthquakeDetailViewHolder(
    val context: Context,
    val binding: SectionListBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Written by bind, either the newer report or null, and read by the footer tap listener when a
     * tap arrives.
     */
    private var latestDetail: EarthquakeDetail? = null

    /**
     * One adapter per holder, created on first use when init hands it to the inner list and reused
     * on every later bind.
     */
    private val adapter: InfoTableAdapter by lazy {
        InfoTableAdapter()
    }

    init {
        binding.recyclerView.apply {
            adapter = this@EarthquakeDetailViewHolder.adapter
            // Draws 1dp dividers between table rows, inset 16dp on both the left and the right.
            addItemDecoration(SectionDecoration(
                context = context,
                spacing = 1.dpToPx().toInt(),
                color = ContextCompat.getColor(context, color.c3),
            ).apply {
                leftInset = 16.dpToPx().toInt()
                rightInset = 16.dpToPx().toInt()
            })
        }
        // The tap is reported only while latestDetail is non-null, with the section view root as
        // the view.
        binding.sectionView.llContent.setDebouncedClickListener {
            latestDetail?.also {
                onClickLister.invoke(
                    binding.sectionView.root, it,
                    ClickEventType.CLICK_EARTHQUAKE_INFO
                )
            }
        }
    }

    /**
     * Row order is fixed: six labelled rows come first, then one row per affected area, so a
     * report with two affected areas yields eight rows.
     */
    fun bind(earthquakeInfo: EarthquakeInfo) {
        // With no info the rows, place text, banner and tap target from a previous bind are
        // cleared before returning.
        val detail = earthquakeInfo.info ?: run {
            binding.emptyText.text = ""
            adapter.dataList.clear()
            adapter.notifyDataSetChanged()
            binding.footerLayout.visibility = View.GONE
            latestDetail = null
            return
        }
        binding.emptyText.text = detail.placeText
        // The six fixed rows take their labels from string resources, while each affected area row
        // uses the area's level as its label.
        val dataList = mutableListOf<InfoRow>().apply {
            add(
                InfoRow(
                    context.getString(R.string.App_JP_Earthquake9),
                    detail.timeText
                )
            )
            add(
                InfoRow(
                    context.getString(R.string.App_JP_Earthquake1),
                    detail.intensityEnum.text
                )
            )
            add(
                InfoRow(
                    context.getString(R.string.App_JP_Earthquake3),
                    detail.magnitudeText
                )
            )
            add(
                InfoRow(
                    context.getString(R.string.App_JP_Earthquake4),
                    detail.depthText
                )
            )
            add(
                InfoRow(
                    context.getString(R.string.App_JP_Earthquake5),
                    detail.coordinateText
                )
            )
            add(
                InfoRow(
                    context.getString(R.string.App_JP_Earthquake6),
                    detail.otherMessageText
                )
            )
            detail.affectedAreas.forEach {
                add(
                    InfoRow(
                        it.level,
                        it.fullAreaName
                    )
                )
            }
        }
        // The whole list is replaced and fully refreshed, with no diffing between the old rows and
        // the new ones.
        adapter.run {
            this.dataList.clear()
            this.dataList.addAll(dataList)
            notifyDataSetChanged()
        }

        // The newer report is only shown when it differs from the one displayed above
        val latest = earthquakeInfo.latestInfo
        // This is stored before the id check, so it is set even when the footer ends up hidden.
        latestDetail = latest
        // If info and latestInfo carry the same id, the footer stays GONE, because the report is
        // already shown in the table.
        if (latest != null && latest.id != detail.id) {
            binding.footerLayout.visibility = View.VISIBLE
            binding.sectionView.apply {
                clNew.visibility = View.VISIBLE
                levelView.setIntensity(latest.intensityEnum, latest.level)
                tvLocation.text = latest.placeText
                tvTime.text = latest.timeText
            }
        } else {
            binding.footerLayout.visibility = View.GONE
        }
    }

    /**
     * A single table line, holding the label text and its value.
     */
    inner class InfoRow(
        val label: String,
        val content: String
    )

    /**
     * Serves a single view type, and its dataList is filled and replaced only by bind.
     */
    inner class InfoTableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val dataList = ArrayList<InfoRow>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): InfoTableViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_earthquake_info_detial_table, parent, false)
            // id always names the lookup currently in progress, so the exception below can report
            // which child view was missing.
            var id = R.id.content
            val contentView = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (contentView != null) {
                id = R.id.label
                val labelView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (labelView != null) {
                    // The row binding is built by hand from the two found text views, with the
                    // inflated root cast to ConstraintLayout.
                    val itemBinding = TextPairItemBinding(view as ConstraintLayout, contentView, labelView)
                    return InfoTableViewHolder(itemBinding)
                }
            }
            // Reached only when a lookup returned null; at that point id still holds the ID of the
            // missing view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val infoRow = dataList[position]
            (holder as InfoTableViewHolder).itemBinding.run {
                // A full-width colon is appended to the label, so a label "X" displays as "X：".
                subtitleText.text = infoRow.label + "："
                titleText.text = infoRow.content
            }
        }
    }

    inner class InfoTableViewHolder(val itemBinding: TextPairItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
