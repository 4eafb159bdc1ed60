package app.news.detail2;

import android.webkit.ValueCallback;

/**
 * A ValueCallback that takes no action on its result.
 */
public final class WebValueCallback implements ValueCallback<String> {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        // The received value is ignored.
        String tag = WebViewHolder.TAG;
    }
}
