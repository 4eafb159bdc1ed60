/*
 * Keeps final references to a root ConstraintLayout, a TextView and an AppCompatImageView supplied
 * by the caller, returning the root from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * No lookup happens here; the caller must pass the label and icon from the same inflated layout
   * as the root.
   */
  public LabelIconBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView labelText,
      @NonNull AppCompatImageView iconImage) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
