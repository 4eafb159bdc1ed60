/*
 * Holds the views of a card under a ConstraintLayout root: two action buttons, a close control, a
 * hint image, description text and a title. The caller supplies every view through the
 * constructor, and the binding stores each in a public final field. getRoot returns the outer
 * layout, not the inner content layout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class EventCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbVip;

  @NonNull
  public final MaterialButton mbWatchAd;

  @NonNull
  public final AppCompatImageView ivHint;

  @NonNull
  public final TextView tvDesc;

  /**
   * actionClose is typed as a MaterialCardView, so callers get card methods on it rather than
   * button ones.
   */
  @NonNull
  public final MaterialCardView actionClose;

  /**
   * content and rootView are both ConstraintLayouts, and only rootView is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView titleView;

  /**
   * Two MaterialButtons and two ConstraintLayouts arrive side by side; swapping either pair
   * compiles without error and crosses the references. The last parameter, tvTip, fills titleView.
   */
  public EventCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionClose, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivHint, @NonNull MaterialButton mbVip,
      @NonNull MaterialButton mbWatchAd, @NonNull TextView tvDesc,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mbVip = mbVip;
    this.mbWatchAd = mbWatchAd;
    this.ivHint = ivHint;
    this.tvDesc = tvDesc;
    this.actionClose = actionClose;
    this.content = content;
    this.titleView = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
