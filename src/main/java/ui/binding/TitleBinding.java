/*
 * Keeps a ConstraintLayout root and a title TextView for callers to read. With no inflate or bind,
 * both come from the constructor, and getRoot returns root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  public TitleBinding(@NonNull ConstraintLayout root, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
