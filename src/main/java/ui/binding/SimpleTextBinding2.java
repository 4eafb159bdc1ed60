/*
 * Binds a ConstraintLayout root with a single message TextView, both stored as given by the
 * constructor. getRoot returns the root for callers that only need a View.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView messageText;

  public SimpleTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
