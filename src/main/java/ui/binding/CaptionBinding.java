/*
 * Pairs a ConstraintLayout root with one TextView inside it. The constructor only stores the two
 * references and getRoot returns the layout, so callers set the text through captionView.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView captionView;

  public CaptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionView) {
    this.rootView = rootView;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
