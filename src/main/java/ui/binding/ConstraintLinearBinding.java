/*
 * Groups six views of one layout as final fields supplied by the caller: a ConstraintLayout root,
 * an inner ConstraintLayout container, an image, two LinearLayouts and a text. Nothing here
 * inflates or looks up a view, so the constructor arguments alone decide which view lands in which
 * field.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLinearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final AppCompatTextView text;

  public ConstraintLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView iconImage,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.container = container;
    this.iconImage = iconImage;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
