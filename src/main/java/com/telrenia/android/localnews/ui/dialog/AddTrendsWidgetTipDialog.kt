/*
 * Shows a tip dialog for adding the trends widget, previewing one trending item passed in the
 * fragment arguments. createBinding inflates the layout, checks that every required view is
 * present and binds the header subtree. initViews logs the show event and fills the header with
 * the current date, the item's keyword and search count, and its news title and image.
 * setupListeners makes all three buttons only dismiss the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.util5.DateUtils
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import ui.binding.NewsItemBinding3
import ui.binding.TopicItemBinding

class AddTrendsWidgetTipDialog : BaseBindingDialogFragment<TopicItemBinding>() {

    /**
     * The safe cast gives null for a missing key or a value of another type; initViews then leaves
     * the header as the layout defines it.
     */
    private val trendingInfo by lazy {
        arguments?.get("key_trend_info") as? DailyTrendingNewsInfo
    }

    // Create the inflate method for ViewBinding
    override fun createBinding(): TopicItemBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_add_trends_widget_tip, null, false)
        // id always holds the last id looked up, so the exception thrown below names the first
        // missing view, e.g. R.id.tv_add if only that one is absent.
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (actionClose != null) {
            id = R.id.card
            if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
                id = R.id.card_view
                if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                    id = R.id.layout_widget_tip
                    val layoutWidgetTip = ViewBindings.findChildViewById<View>(view, id)
                    if (layoutWidgetTip != null) {
                        // The layout_widget_tip subtree is bound as a NewsItemBinding3 and kept as
                        // headerBinding, the only part initViews fills.
                        val headerBinding = NewsItemBinding3.bind(layoutWidgetTip)
                        id = R.id.news_content
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            // A root that is not a ConstraintLayout fails here with a
                            // ClassCastException, not the missing-view error.
                            val root = view as ConstraintLayout
                            id = R.id.tv_add
                            val tvAdd = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvAdd != null) {
                                id = R.id.tv_more
                                val tvMore = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvMore != null) {
                                    id = R.id.tv_widget_dec
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        id = R.id.tv_widget_title
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            return TopicItemBinding(root, actionClose, headerBinding, tvAdd, tvMore)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Logged on every initViews call, before the binding and argument checks.
        UpEventUtils.logEventWithPair(
            "WidgetList_Show",
            "From",
            "GoogleTrend"
        )
        binding?.apply {
            trendingInfo?.let {
                headerBinding.apply {
                    // Shows the time the dialog was opened, not a time taken from the trending
                    // item.
                    tvTime.text = DateUtils.formatFullDate(requireContext(), System.currentTimeMillis(), null)
                    tvGoogleTrend.text = it.keywords
                    tvApproxTraffic.text = it.searchCount
                    val newsSub = it.news
                    // With no news attached, the title falls back to the App_ViewHideNews string.
                    tvNewsTitle.text =
                        newsSub?.getShowTitle() ?: getString(com.telrenia.android.localnews.R.string.App_ViewHideNews)
                    // The image is hidden when there is no news, but the Glide load below still
                    // runs, with an empty string as its model.
                    ivNewsImage.isVisible = newsSub != null
                    // Glide.with(view) ties the request to the lifecycle of whatever hosts the
                    // view; the transforms run in the order given, so the corners are rounded on
                    // the already center-cropped image, with a radius of 4 dp converted to whole
                    // pixels.
                    Glide.with(ivNewsImage)
                        .load(newsSub?.getFirstImg() ?: "")
                        .placeholder(R.drawable.resident_notification_news_loading)
                        .error(R.drawable.resident_notification_news_loading)
                        .apply(
                            RequestOptions()
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(
                                        dpToPx(4).toInt()
                                    )
                                )
                        )
                        .into(ivNewsImage)
                }
            }
        }
    }

    override fun setupListeners() {
        binding?.apply {
            actionClose.setDebouncedClickListener {
                dismiss()
            }

            // Add and More only dismiss the dialog, so neither opens anything else.
            tvAdd.setDebouncedClickListener {
                dismiss()
            }

            tvMore.setDebouncedClickListener {
                dismiss()
            }
        }
    }
}
