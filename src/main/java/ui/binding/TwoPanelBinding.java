/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout container, a nested RootOnlyBinding for
 * the headview and two text views, all fixed once by the constructor.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RootOnlyBinding headview;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * rootView and container share a type, as do tvDes and tvName, so swapping either pair compiles
   * but binds the wrong view; getRoot returns rootView, not container.
   */
  public TwoPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RootOnlyBinding headview,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.headview = headview;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
