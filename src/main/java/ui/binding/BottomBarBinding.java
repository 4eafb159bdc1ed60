/*
 * Holds direct references to the views of one bottom bar layout: a LinearLayout root with two
 * labels, a bottom app bar, two containers and an action button. Callers read these fields instead
 * of searching the view tree. The constructor only stores what it is given, and getRoot hands the
 * root back through the ViewBinding interface.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class BottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final BottomAppBar bottomBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Arguments come in a different order from the field declarations. leftText and rightText share
   * a type, so swapping them still compiles.
   */
  public BottomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView leftText,
      @NonNull TextView rightText, @NonNull BottomAppBar bottomBar,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout linearContainer,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.bottomBar = bottomBar;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
