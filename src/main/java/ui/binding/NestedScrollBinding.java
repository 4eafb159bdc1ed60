/*
 * Wraps a layout whose only bound view is its NestedScrollView root. getRoot returns that same
 * instance, and there are no child fields to reach.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class NestedScrollBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public NestedScrollBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
