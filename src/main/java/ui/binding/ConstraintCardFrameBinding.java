/*
 * Stores a ConstraintLayout root, a MaterialCardView and a FrameLayout as final fields that the
 * caller passes in. Nothing here inflates a layout or looks up a view, so the caller must supply
 * the right instances.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintCardFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout frame;

  public ConstraintCardFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.card = card;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
