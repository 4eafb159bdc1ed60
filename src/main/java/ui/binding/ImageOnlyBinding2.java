/*
 * Exposes its ConstraintLayout root through the ViewBinding interface. Callers build it with the
 * constructor and read the root back through getRoot.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ImageOnlyBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
