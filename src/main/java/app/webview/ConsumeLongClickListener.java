/*
 * Returning true from onLongClick tells Android the long press was handled, so the attached view's
 * default long-press behaviour, such as a context menu, does not run.
 */
package app.webview;

import android.view.View;

import com.telrenia.android.localnews.widget.webview.video.NewsWebView;

import kotlin.Lazy;

// Consumes every long click.
public final class ConsumeLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View it) {
    Lazy<Boolean> enabled = NewsWebView.enabledFlag;
    return true;
  }
}
