/*
 * Shows a tip dialog about adding a weather widget. createBinding checks and binds the layout,
 * initViews logs the show event and runs a WeatherTipUpdater on the binding, and setupListeners
 * wires the three buttons. bindWeatherItem in the companion fills one forecast row from whatever
 * views it is given and does not use the dialog instance.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.weather.data.WeatherInfo
import ui.binding.AuthorCardBinding
import ui.binding.WeatherContentBinding
import kotlinx.coroutines.launch
import app.util5.Analytics
import app.util5.setDebouncedClickListener

class AddWeatherWidgetTipDialog : BaseBindingDialogFragment<AuthorCardBinding>() {

    /**
     * Looks up each required child in a fixed order and builds the binding only when every one
     * exists. id always holds the ID checked last, so the exception names the first missing view:
     * if only tv_more is absent, the message names tv_more. card, card_view, news_content,
     * tv_widget_dec and tv_widget_title are only checked and are not kept.
     */
    override fun createBinding(): AuthorCardBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_add_weather_widget_tip, null, false)
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (actionClose != null) {
            id = R.id.card
            if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
                id = R.id.card_view
                if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
                    id = R.id.layout_widget_tip
                    val widgetTipView = ViewBindings.findChildViewById<View>(view, id)
                    if (widgetTipView != null) {
                        // The included widget-tip layout gets its own nested binding, stored as
                        // layoutWidgetTip.
                        val layoutWidgetTip = WeatherContentBinding.bind(widgetTipView)
                        id = R.id.news_content
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            // A direct cast, so the layout's top element must be a
                            // ConstraintLayout or this throws ClassCastException.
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
                                            return AuthorCardBinding(root, actionClose, layoutWidgetTip, tvAdd, tvMore)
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
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Logged before the binding check, so the event is sent even when binding is null.
        Analytics.logEventWithParam("WidgetList_Show", "From", "Weather")
        binding?.run {
            // Launched in lifecycleScope, so the update is cancelled when the fragment's lifecycle
            // is destroyed.
            lifecycleScope.launch {
                WeatherTipUpdater(this@run, this@AddWeatherWidgetTipDialog).update()
            }
        }
    }

    override fun setupListeners() {
        binding?.run {
            actionClose.setDebouncedClickListener {
                dismiss()
            }
            tvAdd.setDebouncedClickListener {
                // Passes the clicked view to a CallbackDispatcher3 built from this dialog and 5.
                app.callbacks.CallbackDispatcher3(this@AddWeatherWidgetTipDialog, 5)(it)
            }
            tvMore.setDebouncedClickListener {
                dismiss()
            }
        }
    }

    companion object {
        // isToday tells whether the first forecast day is today
        fun bindWeatherItem(
            context: Context,
            index: Int,
            isToday: Boolean,
            info: WeatherInfo?,
            rootView: LinearLayout,
            timeView: TextView,
            iconView: ImageView,
            temView: TextView
        ) {
            // A null info sets the row to GONE, so it takes no layout space. Otherwise index picks
            // the date label. Index 0 reads Today or Tomorrow, and index 1 reads Tomorrow only
            // when isToday is true. Any other case uses the weekday. With isToday false, index 0
            // shows Tomorrow and index 1 shows info's weekday.
            if (info == null) {
                rootView.visibility = View.GONE
            } else {
                val dateText = when (index) {
                    0 -> if (isToday) {
                        context.getString(R.string.App_Date_Today)
                    } else {
                        context.getString(R.string.App_Date_Tomorrow)
                    }
                    1 -> if (isToday) {
                        context.getString(R.string.App_Date_Tomorrow)
                    } else {
                        context.getString(info.showWeekDayResId)
                    }
                    else -> context.getString(info.showWeekDayResId)
                }
                // Set explicitly so a row hidden by an earlier call with null info shows again.
                rootView.visibility = View.VISIBLE
                timeView.text = dateText
                iconView.setImageResource(info.resId)
                val main = info.main
                // When main is null the text is set to null, which a TextView shows as empty.
                temView.text = main?.rangTempDesOneUnit
            }
        }
    }
}
