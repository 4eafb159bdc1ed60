package app.vip.product

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.privacy.TermsType
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity

/**
 * Opens the billing terms page
 */
class TermsClickSpan(private val context: Context?) : ClickableSpan() {
    override fun onClick(widget: View) {
        UpEventUtils.logEventWithArgs("SubscribePage_Terms_Click")
        // context must be non-null, otherwise the click throws NullPointerException.
        PrivacyTermsActivity.Launcher.open(context!!, TermsType.BILLING_TERMS)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(context!!, UiR.color.c4)
    }
}
