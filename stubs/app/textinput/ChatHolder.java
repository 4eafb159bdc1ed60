// Stands in for Material's IconHelper (package-private in com.google.android.material.textfield): the start and end icons' click state, scale type and tint.
package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ChatHolder {
  private ChatHolder() {}

  /** Makes the icon clickable, focusable and long-clickable as its listeners allow. */
  public static void setLongClickListener(@NonNull CheckableImageButton view, @Nullable View.OnLongClickListener listener) {
    boolean clickable = view.hasOnClickListeners();
    boolean longClickable = listener != null;
    view.setFocusable(clickable || longClickable);
    view.setClickable(clickable);
    view.setPressable(clickable);
    view.setLongClickable(longClickable);
    view.setImportantForAccessibility(clickable || longClickable
        ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
  }

  /** The scale type of the startIconScaleType attribute's value (fitXY 0 to centerInside 6). */
  @NonNull
  public static ImageView.ScaleType toScaleType(int value) {
    switch (value) {
      case 0: return ImageView.ScaleType.FIT_XY;
      case 1: return ImageView.ScaleType.FIT_START;
      case 2: return ImageView.ScaleType.FIT_CENTER;
      case 3: return ImageView.ScaleType.FIT_END;
      case 5: return ImageView.ScaleType.CENTER_CROP;
      case 6: return ImageView.ScaleType.CENTER_INSIDE;
      default: return ImageView.ScaleType.CENTER;
    }
  }

  /** Tints the icon's drawable with the given list and mode, if any. */
  public static void applyIconTint(@NonNull TextInputLayout layout, @NonNull CheckableImageButton view,
      @Nullable ColorStateList tint, @Nullable PorterDuff.Mode mode) {
    Drawable drawable = view.getDrawable();
    if (drawable == null || (tint == null && mode == null)) {
      return;
    }
    drawable = DrawableCompat.wrap(drawable).mutate();
    if (tint != null) {
      DrawableCompat.setTintList(drawable, tint);
    }
    if (mode != null) {
      DrawableCompat.setTintMode(drawable, mode);
    }
    if (view.getDrawable() != drawable) {
      view.setImageDrawable(drawable);
    }
  }

  /** Re-tints the icon with the tint's colour for the layout's and the icon's current state. */
  public static void refreshIconColors(@NonNull TextInputLayout layout, @NonNull CheckableImageButton view,
      @Nullable ColorStateList tint) {
    Drawable drawable = view.getDrawable();
    if (drawable == null || tint == null || !tint.isStateful()) {
      return;
    }
    int[] layoutState = layout.getDrawableState();
    int[] iconState = view.getDrawableState();
    int[] state = new int[layoutState.length + iconState.length];
    System.arraycopy(layoutState, 0, state, 0, layoutState.length);
    System.arraycopy(iconState, 0, state, layoutState.length, iconState.length);
    drawable = DrawableCompat.wrap(drawable).mutate();
    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tint.getColorForState(state, tint.getDefaultColor())));
    view.setImageDrawable(drawable);
  }
}
