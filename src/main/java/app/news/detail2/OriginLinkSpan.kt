/*
 * A clickable span for subtitle text. A click logs "NewsDetail_See_Full_Page" and forwards to the
 * host holder's listener as DETAIL_CLICK_ORIGIN_LINK. It is drawn without an underline, in the
 * subtitle's own color.
 */
package app.news.detail2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.loadmore.ClickEventType
import app.util5.Analytics

class OriginLinkSpan(private val host: NewsMediaViewHolder) : ClickableSpan() {
    override fun onClick(widget: View) {
        Analytics.instance.logSimpleEvent("NewsDetail_See_Full_Page")
        // The payload sent is the literal string "positionId", not a position number.
        host.onClickLister
                .invoke(widget, "positionId", ClickEventType.DETAIL_CLICK_ORIGIN_LINK)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // Using the subtitle's default color makes the link match the text around it instead of
        // the theme's link color.
        ds.color = host.binding.subtitleText.textColors.defaultColor
    }
}
