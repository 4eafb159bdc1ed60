/*
 * Wraps an AppCompatTextView that is itself the root, plus a second AppCompatTextView label. Both
 * share a type, so the two constructor arguments can be swapped without a compile error.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding3 implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  public TextPairBinding3(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
