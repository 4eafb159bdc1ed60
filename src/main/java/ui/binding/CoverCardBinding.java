/*
 * Keeps final references to views of a card layout, all found by the caller and passed to the
 * constructor, and returns the root ConstraintLayout from getRoot. No lookup or inflation happens
 * here, so the binding is only as correct as the views it is given.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class CoverCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Second ShapeableImageView; it differs from avatarImage only by its constructor position.
   */
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Arguments are assigned by position, so swapping two views of the same type, such as
   * avatarImage and coverImage or any two of the three TextViews, still compiles but binds the
   * wrong view.
   */
  public CoverCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCardView coverCardView, @NonNull FrameLayout mediaContainer,
      @NonNull MaterialButton followButton, @NonNull AppCompatImageView moreIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ShapeableImageView coverImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.mediaContainer = mediaContainer;
    this.followButton = followButton;
    this.moreIcon = moreIcon;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
