/*
 * A clickable span with the same behavior and look as OriginLinkSpan. A click logs
 * "NewsDetail_See_Full_Page" and sends DETAIL_CLICK_ORIGIN_LINK with the payload "positionId" to
 * the host holder's listener.
 */
package app.news.detail2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.loadmore.ClickEventType
import app.util5.Analytics

class SeeFullPageSpan(private val host: NewsMediaViewHolder) : ClickableSpan() {
    override fun onClick(widget: View) {
        Analytics.instance.logSimpleEvent("NewsDetail_See_Full_Page")
        host.onClickLister.invoke(widget, "positionId", ClickEventType.DETAIL_CLICK_ORIGIN_LINK)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // The span takes the subtitle's default color and has no underline, so it looks like plain
        // subtitle text.
        ds.color = host.binding.subtitleText.textColors.defaultColor
    }

}
