package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout row whose only exposed child is the action button; getRoot returns the row itself.
 */
public final class IconButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton actionButton;

  public IconButtonBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView iconView,
      @NonNull MaterialButton actionButton) {
    this.root = root;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
