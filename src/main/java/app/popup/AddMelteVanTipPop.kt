package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.callbacks.CallbackDispatcher4
import app.home.DispatchHandler
import app.util5.setDebouncedClickListener
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import ui.binding.LayoutAddDeskWidgetTipPopBinding

/**
 * Suggests the news desk widget: a preview filled with the local weather and two hot news (see
 * SetDataContinuation), an add action and a close action.
 */
class AddMelteVanTipPop(activity: FragmentActivity) : BasePopup(activity) {
    val hostActivity: FragmentActivity = activity
    val binding: LayoutAddDeskWidgetTipPopBinding =
        LayoutAddDeskWidgetTipPopBinding.inflate(LayoutInflater.from(activity))

    init {
        binding.actionAdd.setDebouncedClickListener(DispatchHandler(this, 3))
        binding.actionClose.setDebouncedClickListener(CallbackDispatcher4(this, 27))
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
    }

    override val activity: FragmentActivity
        get() = hostActivity

    /** Dismisses the pop on the host's main scope, see ClosePopContinuation. */
    fun scheduleDismiss() {
        hostActivity.lifecycleScope.launch {
            ClosePopContinuation(this@AddMelteVanTipPop).run()
        }
    }

    companion object {
        /** Where the pop was offered, for the analytics "From" value. */
        var from = ""

        /** Shows the pop under view and fills it; marks the tip as shown once and for all. */
        fun show(activity: FragmentActivity, view: View?) {
            try {
                MMKV.defaultMMKV().encode("has_show_add_desk_news_widget_tip_dialog", true)
            } catch (e: Exception) {
                e.toString()
            }
            val pop = AddMelteVanTipPop(activity)
            pop.showAsDropDown(view)
            activity.lifecycleScope.launch {
                SetDataContinuation(pop).run()
            }
        }
    }
}
