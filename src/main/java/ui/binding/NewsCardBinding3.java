/*
 * Holds a news card's views under a ConstraintLayout root: three images, two inner cards, three
 * text views and an action button. Callers pass every view to the constructor, which stores each
 * in a public final field. getRoot returns the root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class NewsCardBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageCenter;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final MaterialCardView cardLeft;

  @NonNull
  public final MaterialCardView cardRight;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Arguments of the same type sit next to each other (two cards, three images, three text views),
   * so the compiler cannot catch a swap. The last argument, time, is stored in timeView.
   */
  public NewsCardBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardLeft, @NonNull MaterialCardView cardRight,
      @NonNull AppCompatImageView imageCenter, @NonNull AppCompatImageView imageLeft,
      @NonNull AppCompatImageView imageRight, @NonNull MaterialButton actionButton,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull TextView time) {
    this.rootView = rootView;
    this.imageCenter = imageCenter;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.timeView = time;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
