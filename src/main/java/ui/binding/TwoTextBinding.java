/*
 * Keeps a ConstraintLayout root with a title and a subtitle text view, and returns the root from
 * getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * subtitleText is the first text argument, before titleText; reversed arguments still compile.
   */
  public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
