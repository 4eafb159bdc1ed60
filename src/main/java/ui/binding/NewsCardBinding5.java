package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class NewsCardBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ShapeableImageView imageView5;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final ConstraintLayout mapTopHolder;

  @NonNull
  public final AppCompatImageView titleBackground;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order differs from field order: flImage sits between card and card2, and
   * titleBackground and mapTopHolder precede the image views. card and card2, imageView5 and
   * ivPreview, and the three text views share types, so a misplaced argument compiles and binds
   * the wrong view.
   */
  public NewsCardBinding5(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull FrameLayout flImage, @NonNull MaterialCardView card2,
      @NonNull AppCompatImageView titleBackground, @NonNull ConstraintLayout mapTopHolder,
      @NonNull ShapeableImageView imageView5, @NonNull ShapeableImageView ivPreview,
      @NonNull TextView tvNews, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.card2 = card2;
    this.flImage = flImage;
    this.imageView5 = imageView5;
    this.ivPreview = ivPreview;
    this.mapTopHolder = mapTopHolder;
    this.titleBackground = titleBackground;
    this.tvNews = tvNews;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
