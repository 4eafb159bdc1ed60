/*
 * Groups a card's views under a ConstraintLayout root: a LinearLayout container, two shapeable
 * image views, an icon and two text labels, each assigned once in the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ShapeableImageView ivHeaderKuang;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * ivHeader and ivHeaderKuang are both ShapeableImageView, and tvTitle and tvType are both
   * TextView, so each pair must be passed in the declared order. A swap compiles and puts images
   * or text into the wrong view.
   */
  public UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull ShapeableImageView ivHeader, @NonNull ShapeableImageView ivHeaderKuang,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.container = container;
    this.ivHeader = ivHeader;
    this.ivHeaderKuang = ivHeaderKuang;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
