/*
 * Stores views handed in by the caller as final fields, and getRoot returns the LinearLayout. No
 * layout is inflated and no id is looked up, so any views of the right types may be passed.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root holding the change-location ConstraintLayout, the error text, a
 * CircularProgressIndicator and the retry text. All five references stay fixed once constructed.
 */
public final class LinearCircularProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout actionChangeLocation;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView retryButton;

  /**
   * errorMsg and retryButton are both TextView, so passing them in the wrong order compiles; no
   * argument is checked for null at runtime.
   */
  public LinearCircularProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout actionChangeLocation, @NonNull TextView errorMsg,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.actionChangeLocation = actionChangeLocation;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
