/*
 * Wraps a single ConstraintLayout and returns it from getRoot; with no child fields and no inflate
 * or bind, the caller supplies the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyRootBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public EmptyRootBinding2(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
