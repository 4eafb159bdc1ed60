package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * Row with two buttons, an icon and a label. Both buttons are MaterialButton, so passing them in
 * reverse order compiles but swaps primary and secondary everywhere.
 */
public final class ActionRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView labelView;

  public ActionRowBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull AppCompatImageView iconView,
      @NonNull TextView labelView) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
