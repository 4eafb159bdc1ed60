/*
 * Shows a list of points-redemption records, each row with an image, a name, a points cost, a
 * creation time and a section that depends on the record's status. Callers fill the public items
 * list, and the adapter inflates one row type and binds the item at each position. In bind,
 * auditStatus picks which of the cost, status label, extra-info text and award-code box are shown.
 * Rows are recycled, so every status branch sets the visibility of all four views. Without that, a
 * row could keep views left over from the record it showed before.
 */
package app.redemption.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import cyrilio.ActivityUtils
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import time.DateFormatCache
import image.RoundCornerTransform
import app.util5.formatNumber
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.ExchangeRecordItem
import com.telrenia.android.localnews.network.rsp.points.RedemptionStatus
import com.telrenia.android.localnews.network.rsp.points.RedemptionType
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.RedemptionRecordBinding
import java.util.Date

class RedemptionRecordAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changing this list does not refresh the view, so callers must notify the adapter after each
     * change.
     */
    val items = ArrayList<ExchangeRecordItem>()

    inner class RedemptionViewHolder(val binding: RedemptionRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ExchangeRecordItem) {
            // Thumbnail with 12dp rounded corners
            val thumbnailContext = binding.ivThumbnail.context
            // Glide.with(view) ties the load to the view, so a recycled row cancels its earlier
            // image load before the new one starts.
            Glide.with(binding.ivThumbnail).load(item.image)
                .transform(
                    RoundCornerTransform(
                        thumbnailContext,
                        (12 * thumbnailContext.resources.displayMetrics.density).toInt()
                    )
                )
                .into(binding.ivThumbnail)

            binding.tvTitle.text = item.name

            // Points arrive as a string, so a missing or non-numeric value shows as "-0".
            val pointRef = item.points?.toIntOrNull() ?: 0
            val totalPoints = pointRef
            binding.tvCost.text = "-" + totalPoints.formatNumber()

            val createTime =
                DateFormatCache.format("yyyy/MM/dd HH:mm", Date(item.createTime))
            binding.tvCreateTime.text =
                context.getString(R.string.App_RewardsCenter_Content29, createTime)

            when (item.auditStatus) {
                RedemptionStatus.UNDER_REVIEW -> {
                    binding.tvCost.visibility = View.VISIBLE
                    binding.tvAuditStatus.text =
                        context.getString(R.string.App_RewardsCenter_Content13)
                    binding.tvAuditStatus.setTextColor(ContextCompat.getColor(context, UiR.color.t1))
                    binding.tvAuditStatus.visibility = View.VISIBLE
                    binding.tvExtraInfo.text =
                        context.getString(R.string.App_RewardsCenter_Content25)
                    binding.tvExtraInfo.visibility = View.VISIBLE
                    // Removes a click listener that a FAILED record may have left on this recycled
                    // row.
                    binding.tvExtraInfo.setOnClickListener(null)
                    binding.containerCode.visibility = View.GONE
                }

                RedemptionStatus.FAILED -> {
                    binding.tvCost.visibility = View.GONE
                    binding.tvAuditStatus.text =
                        context.getString(R.string.App_RewardsCenter_Content33)
                    binding.tvAuditStatus.visibility = View.VISIBLE
                    binding.tvAuditStatus.setTextColor(ContextCompat.getColor(context, UiR.color.t3))
                    val contactUs = context.getString(R.string.App_Contact_Us)
                    val contact = context.getString(R.string.App_RewardsCenter_Content28, contactUs)
                    val text = SpannableString(contact)
                    // Only the "contact us" words are coloured. For example, if they start at
                    // index 15 and are 10 characters long, the span covers 15 to 25. If a
                    // translation does not contain the words exactly, indexOf returns -1 and the
                    // text stays plain.
                    val index = contact.indexOf(contactUs, 0)
                    if (index >= 0) {
                        text.setSpan(
                            ForegroundColorSpan(context.getColor(UiR.color.c7_2)),
                            index,
                            index + contactUs.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.tvExtraInfo.text = text
                    binding.tvExtraInfo.visibility = View.VISIBLE

                    binding.tvExtraInfo.setDebouncedClickListener {
                        (ActivityUtils.findActivity(context) as? FragmentActivity)?.let { ContactDialogFragment().showDialog(it.supportFragmentManager) }
                    }
                    binding.containerCode.visibility = View.GONE
                }

                RedemptionStatus.SUCCESS -> {
                    binding.tvCost.visibility = View.VISIBLE
                    binding.tvAuditStatus.visibility = View.GONE
                    binding.tvExtraInfo.visibility = View.GONE

                    val awardCode = item.awardCode

                    // The code box appears only for a physical item that has a non-empty award
                    // code.
                    if (item.type != RedemptionType.PHYSICAL
                        || awardCode == null
                        || awardCode.isEmpty()
                    ) {
                        binding.containerCode.visibility = View.GONE
                    } else {
                        binding.containerCode.visibility = View.VISIBLE
                        binding.tvCodeValue.text = item.awardCode
                        // The listener is replaced on every bind, so the copy button always copies
                        // the code of the item now shown.
                        binding.btnCopy.setDebouncedClickListener {
                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("award_code", item.awardCode))
                        }
                    }
                }

                else -> {
                    // Any other status shows only the cost.
                    binding.tvCost.visibility = View.VISIBLE
                    binding.tvAuditStatus.visibility = View.GONE
                    binding.tvExtraInfo.visibility = View.GONE
                    binding.containerCode.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_redemption_record, parent, false
        )
        val binding = RedemptionRecordBinding.bind(itemView)
        return RedemptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is created, so this check always passes.
        if (holder is RedemptionViewHolder) {
            holder.bind(items[position])
        }
    }
}
