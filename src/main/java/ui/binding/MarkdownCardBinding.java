/*
 * Collects a LinearLayout root and its children: a second LinearLayout, a CustomMarkdownView, a
 * MaterialCardView, two MaterialButtons and a title TextView. Nothing here inflates or searches a
 * layout; the constructor stores whatever views it is given, and getRoot returns root. Since each
 * field is final, pointing at different views needs a new binding.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tools.android.custom.markdownview.CustomMarkdownView;
import androidx.viewbinding.ViewBinding;

public final class MarkdownCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CustomMarkdownView markdownView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final TextView titleView;

  public MarkdownCardBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentContainer,
      @NonNull CustomMarkdownView markdownView, @NonNull MaterialCardView cardView,
      @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
      @NonNull TextView titleView) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.markdownView = markdownView;
    this.cardView = cardView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
