/*
 * Keeps a ConstraintLayout root together with its button and linear container. getRoot returns
 * that root, so the binding can be used wherever a ViewBinding is expected.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout container;

  /**
   * No null checks happen here; the annotations are only read by tools.
   */
  public ButtonBarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
