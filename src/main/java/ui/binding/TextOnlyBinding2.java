/*
 * Wraps a ConstraintLayout root and one TextView named btnOk; both are set only through the
 * constructor, with no inflate or bind, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnOk;

  public TextOnlyBinding2(@NonNull ConstraintLayout root, @NonNull TextView btnOk) {
    this.root = root;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
