package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

/**
 * Status layout with a Lottie animation and a message. root and contentContainer are both
 * ConstraintLayout; getRoot returns the outer one, not the content container.
 */
public final class LottieStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView messageView;

  public LottieStatusBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentContainer, @NonNull LottieAnimationView animationView,
      @NonNull TextView messageView) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.animationView = animationView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
