/*
 * Shows the user's points and invites them to add the rewards-center widget. The points come
 * lazily from a DbCallbackFunction and are read twice in initViews, once for the ticker and once
 * for the currency text. initViews logs the show and fills the points record; setupListeners wires
 * the close, add and more actions. createBinding must succeed first, because both of those methods
 * work through binding?. and do nothing without it.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bonus.DailyTaskManager
import app.dao.DbCallbackFunction
import app.util5.UpEventUtils
import app.util5.formatNumber
import app.util5.setDebouncedClickListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.meltevan.MelteVanGuidActivity
import ui.binding.DialogAddRewardsCenterWidgetTipBinding
import ui.binding.PointsRecordBinding

class AddRewardsCenterWidgetTipDialog: BaseBindingDialogFragment<DialogAddRewardsCenterWidgetTipBinding>() {

    /** The points the task handed over (EX_KEY_USER_POINTS), null before they loaded. */
    val userPointsLazy: Lazy<UserPointsResp?> = lazy {
        // The function object is called once, on the first read of value, and its result is cast
        // to a nullable UserPointsResp.
        DbCallbackFunction(this, 3)() as UserPointsResp?
    }

    /**
     * Checks ten child views in order, but the binding keeps only the root, actionClose,
     * layoutPoints, tvAdd and tvMore. The other five must still exist or the NullPointerException
     * names the first one missing.
     */
    override fun createBinding(): DialogAddRewardsCenterWidgetTipBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_add_rewards_center_widget_tip, null, false)
        var id = R.id.action_close
        do {
            val actionClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: break
            id = R.id.card
            if (ViewBindings.findChildViewById<MaterialCardView>(view, id) == null) break
            id = R.id.card_view
            if (ViewBindings.findChildViewById<MaterialCardView>(view, id) == null) break
            id = R.id.layout_points
            val layoutPointsView = ViewBindings.findChildViewById<View>(view, id) ?: break
            // The included points layout gets its own binding, which initViews fills through
            // layoutPoints.
            val layoutPoints = PointsRecordBinding.bind(layoutPointsView)
            id = R.id.news_content
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break
            val root = view as ConstraintLayout
            id = R.id.tv_add
            val tvAdd = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break
            id = R.id.tv_more
            val tvMore = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break
            id = R.id.tv_subtitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) break
            id = R.id.tv_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) break
            return DialogAddRewardsCenterWidgetTipBinding(root, actionClose, layoutPoints, tvAdd, tvMore)
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // The Me source only scopes the log call; the event always records "Rewards" as its From
        // value.
        MelteVanHelper.WidgetSource.Me.also {
            UpEventUtils.logEventWithPair("WidgetList_Show", "From", "Rewards")
        }
        binding?.apply {
            // Falls back to 0 when there is no response or no user points. In that case the ticker
            // shows 0 and the currency text is "".
            val points = userPointsLazy.value?.userPoints?.points ?: 0L
            layoutPoints.also {
                it.pointsTicker.setPoints(points)
                it.currencyValue.setText(userPointsLazy.value?.getEquivalentCurrencyStr(points) ?: "")
                // Today's points come from DailyTaskManager's stored state, not from the loaded
                // response.
                it.todayPoints.text = getString(R.string.App_RewardsCenter_Content2, DailyTaskManager.loadState().todayPoints.formatNumber())
            }
        }
    }

    override fun setupListeners() {
        binding?.apply {
            actionClose.setDebouncedClickListener {
                UpEventUtils.logEventWithPair("WidgetList_Click", "Type", "Cancel")
                dismissAllowingStateLoss()
            }
            tvAdd.setDebouncedClickListener {
                UpEventUtils.logEventWithPair("WidgetList_Click", "Type", "Add")
                // Starts the widget flow without dismissing this dialog.
                MelteVanHelper.onProcess(dontAskAgain = true)
            }
            tvMore.setDebouncedClickListener {
                UpEventUtils.logEventWithPair("WidgetList_Click", "Type", "More")
                // Passes the Me source, which the guide activity logs by its label when it opens.
                startActivity(MelteVanGuidActivity.Launcher.createIntent(requireContext(), MelteVanHelper.WidgetSource.Me))
            }
        }
    }

}
