/*
 * Bundles the views of an empty-state panel under a ConstraintLayout root: an icon, a Lottie
 * animation and a message. The constructor stores them and getRoot returns the layout, so the
 * panel can be handled as one view.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView textMessage;

  /**
   * imageIcon is passed before animation, the reverse of the field order.
   */
  public EmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull LottieAnimationView animation,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.animation = animation;
    this.imageIcon = imageIcon;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
