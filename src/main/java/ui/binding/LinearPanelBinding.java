/*
 * Pairs a ConstraintLayout root with a single LinearLayout panel, both set by the constructor;
 * getRoot exposes the root for ViewBinding users.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout panel;

  public LinearPanelBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout panel) {
    this.root = root;
    this.panel = panel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
