/*
 * Holds final references to a root FrameLayout, an inner FrameLayout and a LinearLayout passed in
 * by the caller; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  public AdContainerBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout bottomContainer) {
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root FrameLayout typed as View, which is what ViewBinding requires.
    return rootLayout;
  }
}
