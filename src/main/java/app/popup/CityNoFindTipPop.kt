/*
 * Shows a tip popup saying the city was not found, with the trailing feedback phrase colored and
 * the content area clickable. Everything is built in init, so a caller only sets onClick and then
 * shows it; the close button dismisses it.
 */
package app.popup

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dao.HistoryTodayHelper
import app.util5.dpToPx
import app.util5.launchOnLifecycle
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.LayoutCityNoFindTipPopBinding

class CityNoFindTipPop(override val activity: FragmentActivity) : BasePopup(activity) {

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Invoked on debounced taps on the content area; while null, those taps do nothing.
     */
    var onClick: (() -> Unit)? = null

    init {
        build()
    }

    private fun build() {
        val binding = LayoutCityNoFindTipPopBinding.inflate(LayoutInflater.from(activity))
        val context = binding.root.context
        val spStart = context.getString(R.string.App_Countryfind_No)
        val spEnd = context.getString(R.string.App_Countryfind_Feedback)
        val sp = "$spStart $spEnd"
        val spannedString = SpannableString(sp)

        // Highlight the feedback part of the tip
        val indexEnd = sp.indexOf(spEnd)
        // The span runs from where spEnd starts to its end, exclusive on both sides, so only the
        // feedback phrase takes color c5.
        spannedString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, UiR.color.c5)),
            indexEnd,
            indexEnd + spEnd.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvTip.text = spannedString

        binding.clContent.setDebouncedClickListener {
            onClick?.invoke()
        }
        binding.actionClose.setDebouncedClickListener {
            dismiss()
        }

        contentView = binding.root
        setBackgroundDrawable(
            ContextCompat.getDrawable(
                activity,
                UiR.drawable.bg_radius12_c1
            )
        )
        elevation = dpToPx(10)
        // Screen width less 12dp; for example, a 1080px screen at density 3 gives 1080 - 36 =
        // 1044px.
        width =
            HistoryTodayHelper.displayMetrics.widthPixels - dpToPx(12).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        dismissable = true

        // Dismissal is also tied to the activity's lifecycle through launchOnLifecycle; when it
        // fires is decided by that helper.
        activity.lifecycleScope.launchOnLifecycle(activity.lifecycle) {
            dismiss()
        }
    }

}
