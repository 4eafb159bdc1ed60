/*
 * Shows a crime-report card. It builds the view binding from a layout and requires five child
 * views, stores today's formatted date under a MMKV key whenever the views are initialised, and
 * uses smaller text for four upload-language codes. Clicks on the card root are debounced and then
 * passed to a callback.
 */
package com.telrenia.android.localnews.ui.home.news

import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.tencent.mmkv.MMKV
import ui.binding.CardItemBinding
import app.callbacks.CallbackDispatcher5 as ClickCallback
import app.location.LocationUtils
import app.util5.DateUtils
import app.util5.setDebouncedClickListener

class ChargeCrimeFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * The five children are looked up in order, and id tracks the current one, so the exception
     * names the first view that is missing.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_charge_crime_report, null, false)
        var id = R.id.iv_maps
        val mapImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (mapImage != null) {
            id = R.id.marker_container
            val markerContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (markerContainer != null) {
                id = R.id.tv_detail1
                val detailFirst = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (detailFirst != null) {
                    id = R.id.tv_detail2
                    val detailSecond = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (detailSecond != null) {
                        id = R.id.tv_total
                        val total = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (total != null) {
                            return CardItemBinding(view as CardView, mapImage, markerContainer, detailFirst, detailSecond, total)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val showDate = DateUtils.formatDate(System.currentTimeMillis())
        // If the MMKV write fails, the exception is caught and ignored, so the card still sets up
        // its text.
        try {
            MMKV.defaultMMKV().encode("KEY_CRIME_REPORT_PUSH_SHOW_DATE", showDate)
        } catch (e: Exception) {
            e.toString()
        }

        // Only the "jp", "kr", "hi" and "id" codes change the text; the language entry is fetched
        // again for each comparison.
        if (LocationUtils.getCurrentLanguageEntry().uploadLocal == "jp" || LocationUtils.getCurrentLanguageEntry().uploadLocal == "kr" ||
            LocationUtils.getCurrentLanguageEntry().uploadLocal == "hi" || LocationUtils.getCurrentLanguageEntry().uploadLocal == "id") {
            (binding as CardItemBinding?)?.apply {
                textFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                // The second detail line is limited to two lines at 13sp.
                textSecond.maxLines = 2
                textSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
        }
    }

    override fun setupListeners() {
        (binding as CardItemBinding?)?.rootView?.let {
            // The click goes through the debounced listener first, so repeated taps do not all
            // reach the callback.
            it.setDebouncedClickListener { view -> ClickCallback(this, 27)(view) }
        }
    }
}
