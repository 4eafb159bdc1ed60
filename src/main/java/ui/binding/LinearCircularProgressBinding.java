package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root holding a ConstraintLayout container, a value text, a
 * CircularProgressIndicator and a message text. All five references stay fixed once constructed.
 */
public final class LinearCircularProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView message;

  public LinearCircularProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView valueText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.valueText = valueText;
    this.progressIndicator = progressIndicator;
    this.message = message;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
