/*
 * Shows a list of bonus-point records in a RecyclerView, one row per record with a coin amount, a
 * title and a formatted creation time. The rows come from the public mutable items list, which
 * getItemCount and onBindViewHolder read directly, so callers must notify the adapter after
 * changing it. onCreateViewHolder inflates item_bonus_point and checks four child views before
 * wrapping three of them in a ThreeTextBinding. onBindViewHolder takes the title from goodsName
 * for exchange records and from TaskTextResolver for all others.
 */
package app.redemption.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import time.DateFormatCache
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.BonusPoint
import com.telrenia.android.localnews.network.rsp.points.TaskId
import androidx.viewbinding.ViewBindings
import ui.binding.ThreeTextBinding
import java.util.Date

class BonusPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nothing here copies this list or notifies observers, so any outside change to it needs a
     * matching notify call before the next layout.
     */
    val items: ArrayList<BonusPoint> = ArrayList<BonusPoint>()

    object TaskTextResolver {

        // Maps a task id and per-round count to localized text. For READ, WATCH_AD, INVITE,
        // COMMENT, SHARE and POST, a count of exactly 1 picks a singular string, and any other
        // count, including 0 or negatives, picks a format string that receives the count as text.
        // For example, READ with 3 formats App_Tasks24 with "3". The remaining listed ids ignore
        // the count, and any unlisted id yields an empty string.
        fun getTaskText(taskId: TaskId, countForRound: Int, context: Context): String {
            return when (taskId) {
                TaskId.ENABLE_LOCATION -> {
                    context.getString(R.string.App_Tasks20)
                }

                TaskId.ENABLE_NOTIFICATION -> {
                    context.getString(R.string.App_Tasks21)
                }

                TaskId.LOGIN -> {
                    context.getString(R.string.App_Tasks23)
                }

                TaskId.CHECK_IN -> {
                    context.getString(R.string.App_RewardsCenter_Content6)
                }

                TaskId.READ -> {
                    if (countForRound == 1) {
                        context.getString(R.string.App_Tasks31)
                    } else {
                        context.getString(R.string.App_Tasks24, countForRound.toString())
                    }
                }

                TaskId.WATCH_AD -> {
                    if (countForRound == 1) {
                        context.getString(R.string.App_RewardsCenter_Content41)
                    } else {
                        context.getString(R.string.App_Tasks_Seeads, countForRound.toString())
                    }
                }

                TaskId.INVITE -> {
                    if (countForRound == 1) {
                        context.getString(R.string.App_Tasks37)
                    } else {
                        context.getString(R.string.App_Tasks30, countForRound.toString())
                    }
                }

                TaskId.COMMENT -> {
                    if (countForRound == 1) {
                        context.getString(R.string.App_RewardsCenter_Content42)
                    } else {
                        context.getString(R.string.App_RewardsCenter_Content24, countForRound.toString())
                    }
                }

                TaskId.EXCHANGE_PRODUCE -> {
                    context.getString(R.string.App_RewardsCenter_Content9)
                }

                TaskId.WIDGET -> {
                    context.getString(R.string.App_Tasks22)
                }

                TaskId.SHARE -> {
                    if (countForRound == 1) {
                        context.getString(R.string.App_RewardsCenter_Content38)
                    } else {
                        context.getString(R.string.App_RewardsCenter_Content37, countForRound.toString())
                    }
                }

                TaskId.OVER_FLOAT_WINDOW -> {
                    context.getString(R.string.App_RewardsCenter_Content43)
                }

                TaskId.GUESS_WORD -> {
                    context.getString(R.string.App_RewardsCenter_Content39)
                }

                TaskId.EXCHANGE_REJECT -> {
                    context.getString(R.string.App_RewardsCenter_Content33)
                }

                TaskId.POST -> {
                    if (countForRound == 1) {
                        context.getString(R.string.App_Tasks34)
                    } else {
                        context.getString(R.string.App_Tasks27, countForRound.toString())
                    }
                }

                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Holds the binding so that binding does not have to look up views again.
     */
    inner class BonusViewHolder(val binding: ThreeTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns BonusViewHolder, so this check always passes for
        // holders this adapter created.
        if (holder is BonusViewHolder) {
            val b = items[position]
            with(holder.binding) {
                // goodsName is used only for exchange records with a non-empty name. An exchange
                // record whose name is null or empty falls back to the task text, which can be
                // empty for unlisted task ids.
                this.text2.text = if (b.isExchangeType() && !b.goodsName.isNullOrEmpty()) {
                    b.goodsName
                } else {
                    TaskTextResolver.getTaskText(b.taskId, b.countForRound, root.context)
                }

                // Date reads createTime as milliseconds since the epoch.
                text3.text =
                    DateFormatCache.format("yyyy/MM/dd HH:mm", Date(b.createTime))
                text1.text = b.coins
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, but passing parent
        // still applies its layout params.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_bonus_point, parent, false)
        // Looks up each required child view; the id of the first missing one is reported
        var missingId = R.id.iv_coin
        // iv_coin is only checked for presence and is not passed into the binding.
        if (ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? != null) {
            missingId = R.id.tv_coins
            val coinsView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (coinsView != null) {
                missingId = R.id.tv_name
                val nameView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                if (nameView != null) {
                    missingId = R.id.tv_time
                    val timeView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                    if (timeView != null) {
                        // The cast fails with ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return BonusViewHolder(
                            ThreeTextBinding(view as ConstraintLayout, coinsView, nameView, timeView)
                        )
                    }
                }
            }
        }
        // missingId still holds the last id tried, which is the first view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
