/*
 * A horizontal layout that inflates an ad banner binding into itself and sizes its container to
 * the screen width minus margins, at a fixed aspect ratio, on a rounded background. The other
 * fields keep exposure timing, load and request state, and an ad handle for code outside this
 * class.
 */
package app.ads.banner

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.jalvator.ads.optAdApi.renderview.IRenderView
import app.ui.callbacks.DispatchRunnable
import app.widget2.RoundedIconDrawable
import app.util5.dpToPx
import app.util5.getScreenSize
import ui.binding.VipGuideBinding2

class AdStyleView(context: FragmentActivity, slot: String) :
    LinearLayout(context, null, 0) {
    val mainHandler = Handler(Looper.getMainLooper())
    var lastExposureTime: Long = -1L
    val pollIntervalMs = 100L
    val exposureThreshold = 400L
    val binding: VipGuideBinding2
    val slot: String
    var isLoaded = false
    var exposed = false
    var adHandle: IRenderView? = null
    var adOwner: DispatchRunnable? = null
    /** Both block a second ad request while one is requested or loading; cleared on skip or failure. */
    var adRequested = false
    var adLoading = false

    init {
        this.slot = slot
        // The width loses 18dp on each side; at density 3 on a 1080px screen that is 1080 - 2*54 =
        // 972px, so the height is 972 * 1.238 ≈ 1203px.
        val screenWidth = context.getScreenSize().x - 2 * 18.dpToPx()
        // 设置广告宽高比为1.238
        val adHeight = screenWidth * 1.238f
        val binding =
            VipGuideBinding2.inflate(LayoutInflater.from(context),this,true)
        this.binding = binding
        exposed = false
        // 动态设置 FrameLayout 宽高
        val layoutParams = binding.container.layoutParams
        // toInt truncates, so 1203.3 becomes 1203.
        layoutParams.height = adHeight.toInt()
        layoutParams.width = screenWidth.toInt()
        adHandle?.destroy()
        binding.container.background = RoundedIconDrawable(binding.container.context)
    }
}
