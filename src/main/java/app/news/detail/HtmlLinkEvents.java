/*
 * Reads the HTML link click event stored under a fixed key in a Bundle; getParcelable returns null
 * when the key is absent.
 */
package app.news.detail;

import android.os.Bundle;

import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent;

public final class HtmlLinkEvents {
    /**
     * 从 Bundle 中读取 HTML 链接点击事件
     */
    public static Object getHtmlLinkEvent(Bundle b) {
        return b.getParcelable("INTENT_KEY_HTML_LINK_EVENT", HtmlLinkClickEvent.class);
    }
}
