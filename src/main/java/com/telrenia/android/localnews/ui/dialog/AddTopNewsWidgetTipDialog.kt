/*
 * Shows a tip dialog for adding the top-news widget, with a nested news preview that a loader
 * fills. createBinding inflates and checks the layout the same way as the other widget tip
 * dialogs. initViews logs the show event and starts the loader in a coroutine. setupListeners
 * closes on the close button and hands the Add and More clicks, with the clicked view, to
 * dispatcher objects built with this dialog and a number.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.viewmodel.SharedViewModels as SdkApiFactory
import app.meltevan.QuickAddNewsLoader
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import kotlinx.coroutines.launch
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import ui.binding.ArticleItemBinding
import ui.binding.WeatherBinding

class AddTopNewsWidgetTipDialog : BaseBindingDialogFragment<ArticleItemBinding>() {

    private val newsViewModel by lazy {
        SdkApiFactory.getViewModel()
    }

    // Create the inflate method for ViewBinding
    override fun createBinding(): ArticleItemBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_add_top_news_widget_tip, null, false)
        // id always holds the last id looked up, so the exception thrown below names the first
        // view that was missing.
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (actionClose != null) {
            id = R.id.card
            if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
                id = R.id.card_view
                if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                    id = R.id.layout_news
                    val layoutNews = ViewBindings.findChildViewById<View>(view, id)
                    if (layoutNews != null) {
                        // The layout_news subtree is bound as a WeatherBinding and stored as
                        // newsBinding, which initViews hands to the loader.
                        val newsBinding = WeatherBinding.bind(layoutNews)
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
                                            return ArticleItemBinding(root, actionClose, newsBinding, tvAdd, tvMore)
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
        // Logged on every initViews call, even when the binding is null and nothing is loaded.
        UpEventUtils.logEventWithPair(
            "WidgetList_Show",
            "From",
            "Topnews"
        )
        // The load runs in lifecycleScope, so it is cancelled along with the lifecycle that scope
        // belongs to instead of outliving the dialog.
        binding?.apply {
            // 新闻
            lifecycleScope.launch {
                QuickAddNewsLoader(newsBinding).load()
            }
        }
    }

    override fun setupListeners() {
        binding?.apply {
            actionClose.setDebouncedClickListener {
                dismiss()
            }

            // Add pins the top news widget (or opens its guide); More opens the widget list.
            tvAdd.setDebouncedClickListener {
                // The dispatcher gets this dialog and the clicked view; nothing here dismisses the
                // dialog.
                app.callbacks.CallbackDispatcher5(this@AddTopNewsWidgetTipDialog, 5)(it)
            }

            tvMore.setDebouncedClickListener {
                app.callbacks.ActionHandler2(this@AddTopNewsWidgetTipDialog, 6)(it)
            }
        }
    }
}
