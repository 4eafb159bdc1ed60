/*
 * Holds final references to a root ConstraintLayout, a ShapeableImageView, two AppCompatTextViews
 * and a nested NoDataInfoBinding, all supplied by the caller; getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView actionClose;

  /**
   * A nested binding rather than a View, so it cannot be passed where a View is expected.
   */
  @NonNull
  public final NoDataInfoBinding userInfo;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * tvAdd and tvMore share a type, so swapping them compiles but binds the wrong view.
   */
  public UserItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView actionClose, @NonNull NoDataInfoBinding userInfo,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvMore) {
    this.rootLayout = rootLayout;
    this.actionClose = actionClose;
    this.userInfo = userInfo;
    this.tvAdd = tvAdd;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
