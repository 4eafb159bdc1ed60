package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * content is a nested binding. getRoot returns this layout's ConstraintLayout, not the root of
 * content.
 */
public final class FrameContainerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapWordDotBinding content;

  @NonNull
  public final FrameLayout frame;

  public FrameContainerBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MapWordDotBinding content, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
