/*
 * Pairs a ConstraintLayout root with an AppCompatTextView title and a WebView. All three are final
 * and supplied by the caller, and getRoot returns the root as a ViewBinding.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final WebView webView;

  public WebViewBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title,
      @NonNull WebView webView) {
    this.root = root;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
