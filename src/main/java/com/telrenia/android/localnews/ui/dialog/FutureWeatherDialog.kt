/*
 * Presents a weather dialog. When its views are set up, it logs the App_Deeplink_Merge_Show event
 * with Weather and launches initWeather in the fragment's lifecycle scope. bindWeatherInfo copies
 * the temperatures, description and icon of a WeatherInfo into the bound views. Both close
 * controls dismiss the dialog, and the alert card's clicks go to ViewActionHandler. The binding is
 * built by hand from dialog_future_weather: it requires twenty-three child views and keeps fifteen
 * of them.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import ui.binding.FutureWeatherBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.launch
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.dao.ViewActionHandler
import app.ui.callbacks.initWeather

class FutureWeatherDialog : BaseBindingDialogFragment<FutureWeatherBinding>() {
    companion object {
        /**
         * Declared as an extension inside the companion so callers can fill an existing dialog; it
         * does nothing while binding is null, for example before createBinding has run.
         */
        fun FutureWeatherDialog.bindWeatherInfo(info: WeatherInfo) {
            val binding = binding ?: return
            with(binding) {
                // A null main leaves the temperature text null, while a null weather gives an
                // empty description through orEmpty.
                tvCurTemValue.text =
                    info.main?.tempDes
                // The unit is read from WeatherConst, not from info.
                tvCurTemUnit.text =
                    WeatherConst.getUnit()
                tvCurWeather.text =
                    info.weather?.getMainDesc(requireContext()).orEmpty()
                ivCurWeather.setImageResource(info.resId)

                // High and low are set only when main is present; otherwise they keep whatever
                // text they already had.
                info.main?.let { main ->
                    tvCurHigh.text =
                        main.maxTempWithUnit
                    tvCurLow.text =
                        main.minTempWithUnit
                }
            }
        }
    }

    override fun initViews() {
        // Logged every time the views are initialised, before the weather load starts.
        UpEventUtils.logEventWithParams("App_Deeplink_Merge_Show", "Weather")

        // lifecycleScope is tied to the fragment, so this load is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { initWeather() }
    }

    override fun setupListeners() {
        binding?.apply {
            actionOpen.setDebouncedClickListener {
            }
            flContent.setDebouncedClickListener {
            }
            root.setDebouncedClickListener {
            }
            // Both the large and the small close control dismiss the dialog.
            actionCloseBig.setDebouncedClickListener {
                dismiss()
            }
            actionClose.setDebouncedClickListener {
                dismiss()
            }
            // Inside apply, this is the binding, so the handler receives the code 3, the binding
            // and the dialog.
            cardAlert.setDebouncedClickListener(ViewActionHandler(3, this, this@FutureWeatherDialog))
        }
    }

    /**
     * Each lookup stores its id before searching, so a failure exits the run block and the thrown
     * message names the first missing view.
     */
    override fun createBinding(): FutureWeatherBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_future_weather, null, false)
        var id = R.id.action_change_unit
        run {
            val actionChangeUnit = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.action_close
            val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.action_close_big
            val actionCloseBig = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.action_open
            val actionOpen = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.card_alert
            val cardAlert = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.card_dialog
            // card_dialog and the other lookups whose result is not assigned must exist, but they
            // are not kept in FutureWeatherBinding.
            ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.ic_alert
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ic_alert_more
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ic_unit_arrow
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.img_bottom
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.img_top
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_cur_weather
            val ivCurWeather = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_weather_bg
            val ivWeatherBg = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ll_content
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.tv_cur_high
            val tvCurHigh = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_cur_low
            val tvCurLow = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_cur_tem_unit
            val tvCurTemUnit = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_cur_tem_value
            val tvCurTemValue = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_cur_weather
            val tvCurWeather = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_location
            val tvLocation = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_title
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_weather_warnning
            val tvWeatherWarnning = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // The argument order must match the FutureWeatherBinding constructor, and the root
            // cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return FutureWeatherBinding(
                view as ConstraintLayout,
                actionChangeUnit, actionClose, actionCloseBig, actionOpen, cardAlert,
                flContent, ivCurWeather, ivWeatherBg, tvCurHigh, tvCurLow,
                tvCurTemUnit, tvCurTemValue, tvCurWeather, tvLocation, tvWeatherWarnning
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
