/*
 * Launches a WebViewScreenCheck coroutine on the lifecycle scope of the holder's context each time
 * the view tree reports a scroll change.
 */
package app.news.detail2;

import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutine.CoroutineLauncher;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final WebViewHolder view;

    public ScrollChangeListener(WebViewHolder webViewHolder) {
        this.view = webViewHolder;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        WebViewHolder webViewHolder = this.view;
        // Every scroll notification starts another check; nothing here cancels or merges the
        // earlier ones.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(webViewHolder.getContext()), null, null, new WebViewScreenCheck(webViewHolder, null), 3);
    }
}
