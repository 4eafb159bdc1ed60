/*
 * Holds a ConstraintLayout root, two image views, a Lottie animation view and a name label, all
 * assigned once by the constructor and never replaced. The constructor performs no lookups, so
 * whoever builds it must supply views already taken from the same tree.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LottieEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvName;

  /**
   * ivHeader is also an ImageView, so passing it in the imageView slot compiles.
   */
  public LottieEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ShapeableImageView ivHeader, @NonNull LottieAnimationView lottie,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivHeader = ivHeader;
    this.lottie = lottie;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
