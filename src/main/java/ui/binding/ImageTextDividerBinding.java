/*
 * Keeps references to a ShapeableImageView, a vertical line view and two text views for a title
 * and a translated title, all inside a ConstraintLayout. It is assembled only through the
 * constructor, and getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTextDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTranslated;

  /**
   * tvTitle and tvTitleTranslated are both TextViews, so the compiler does not check their
   * argument order. Swapping them would show each text in the other's place.
   */
  public ImageTextDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull View lineVertical,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTranslated) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lineVertical = lineVertical;
    this.tvTitle = tvTitle;
    this.tvTitleTranslated = tvTitleTranslated;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
