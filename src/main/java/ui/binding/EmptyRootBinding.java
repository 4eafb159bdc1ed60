/*
 * Wraps a ConstraintLayout root for the ViewBinding contract, and getRoot returns the root the
 * constructor received. Of the constructor's four arguments, only the root is kept in a field.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public EmptyRootBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView emptyImg,
      @NonNull AppCompatTextView emptyTv, @NonNull AppCompatTextView emptyRetryTv) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
