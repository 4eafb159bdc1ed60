/*
 * Holds a loading banner: a RelativeLayout root with a text label and a Lottie animation. The
 * constructor stores the views and getRoot returns the layout.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LoadingBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationActive;

  @NonNull
  public final TextView textLoading;

  /**
   * textLoading comes before animationActive in the arguments, the reverse of the field order.
   */
  public LoadingBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textLoading, @NonNull LottieAnimationView animationActive) {
    this.rootView = rootView;
    this.animationActive = animationActive;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
