package app.vip.product

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.vip.ProductFragment

/**
 * Opens the Play Store subscription management page
 */
class SubscribeClickSpan(private val productFragment: ProductFragment?, private val context: Context?) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            UpEventUtils.logEventWithArgs("SubscribePage_Manage_Click")
            // Set before the app is left for the Play Store page.
            ActivityLifecycleListener.adLaunch = true
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=${context!!.packageName}"))
            // A null fragment or a failed launch is caught below and shown as the failure toast.
            productFragment!!.startActivity(intent)
        } catch (e: Throwable) {
            e.message
            app.util5.showToastRes(R.string.App_Subscribe_Failed)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The link has no underline and uses colour c4. A null context throws here and is not
        // caught.
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(context!!, UiR.color.c4)
    }
}
