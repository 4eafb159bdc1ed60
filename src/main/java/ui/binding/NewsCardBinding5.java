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
  public final MaterialCardView actionClose;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout actionCloseBig;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final ConstraintLayout newsContent;

  @NonNull
  public final AppCompatImageView videoFlag;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Parameter order differs from field order: actionCloseBig sits between actionClose and card, and
   * videoFlag and newsContent precede the image views. actionClose and card, newsImage and
   * newsImageTop, and the three text views share types, so a misplaced argument compiles and binds
   * the wrong view.
   */
  public NewsCardBinding5(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionClose,
      @NonNull FrameLayout actionCloseBig, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView videoFlag, @NonNull ConstraintLayout newsContent,
      @NonNull ShapeableImageView newsImage, @NonNull ShapeableImageView newsImageTop,
      @NonNull TextView newsTitle, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.card = card;
    this.actionCloseBig = actionCloseBig;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsContent = newsContent;
    this.videoFlag = videoFlag;
    this.newsTitle = newsTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
