/*
 * Holds a user row's views under a ConstraintLayout root: avatar and badge images, a divider, and
 * name and subtitle texts, all set once from the constructor. getRoot returns that root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class UserItemBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ShapeableImageView avatar;
  @NonNull public final View divider;
  @NonNull public final ShapeableImageView badge;
  @NonNull public final TextView nameText;
  @NonNull public final TextView subtitleText;

  /**
   * avatar and badge are both ShapeableImageView, and nameText and subtitleText are both TextView,
   * so swapped arguments compile. Keep this order at call sites.
   */
  public UserItemBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar,
      @NonNull View divider,
      @NonNull ShapeableImageView badge,
      @NonNull TextView nameText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.badge = badge;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
