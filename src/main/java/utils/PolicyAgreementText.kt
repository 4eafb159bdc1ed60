package utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.util5.LinkSpan
import app.util5.OnPrivacyClickListener
import app.util5.TermsClickAction
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR

/**
 * Shows the privacy policy and the terms of service as two links, each opening its page, in the
 * language of context.
 */
fun setPolicyAgreementText(textView: TextView, context: Context) {
    val privacyPolicy = context.getString(R.string.App_WelcomePrivatePolicy)
    val termsOfService = context.getString(R.string.App_WelcomeTermsOfService)
    val text = SpannableString("$privacyPolicy  $termsOfService")
    text.setSpan(
        LinkSpan(OnPrivacyClickListener(context, true), context, UiR.color.t6),
        0, privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text.setSpan(
        LinkSpan(TermsClickAction(context, true), context, UiR.color.t6),
        text.length - termsOfService.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Taps on the link spans are handled only through this movement method.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.text = text
}
