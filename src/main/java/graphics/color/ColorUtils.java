package graphics.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

public final class ColorUtils {
  private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

  /**
   * Returns a color similar to the given <code>color</code> with its
   * alpha scaled by <code>alpha</code> / 255.
   *
   * @param color the base color
   * @param alpha the factor applied to the alpha of <code>color</code>
   *
   * @return a color similar to <code>color</code> with the scaled alpha.
   */
  public static @ColorInt int withAlpha(final @ColorInt int color, final int alpha) {
    // The multiply happens before the divide, so the result truncates only once. Example: an
    // existing alpha of 200 with alpha 128 gives 25600 / 255 = 100, and alpha 255 leaves 200
    // unchanged.
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
  }

  /**
   * Resolves a theme color attribute in the context of the given view.
   *
   * @param attr      the attribute ID for the color resource
   * @param view      the view whose context resolves {@code attr}
   *
   * @return the color of the referenced resource, or the raw data of the
   *         attribute if it does not reference a resource.
   */
  @ColorInt
  public static int resolveThemeColor(
      @AttrRes final int attr,
      @NonNull final View view) {
    final Context ctx = view.getContext();
    final TypedValue value = MaterialAttributes
        .resolveTypedValueOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());

    // A nonzero resourceId means the attribute points to a color resource, which must be looked
    // up. Otherwise data already holds the literal color.
    if (value.resourceId != 0) {
      return ContextCompat.getColor(ctx, value.resourceId);
    }

    return value.data;
  }

  @ColorInt
  public static int resolveColorAttr(
      @NonNull final Context ctx,
      @AttrRes final int attr,
      @ColorInt final int failValue) {
    final TypedValue value = MaterialAttributes.resolve(ctx, attr);
    final Integer color;

    // If resolve returns null, the result is failValue.
    if (value != null) {
      color = value.resourceId != 0
          ? ContextCompat.getColor(ctx, value.resourceId)
          : value.data;
    } else {
      color = null;
    }

    return (color != null) ? color : failValue;
  }

  /**
   * A color counts as light when the Y component of its CIE XYZ value
   * (its relative luminance) is above 0.5.
   */
  public static boolean isColorLight(final @ColorInt int color) {
    // Only the exact value 0 (transparent black) short-circuits to false. The alpha of any other
    // color is ignored.
    if (color != Color.TRANSPARENT) {
      // Reuses one 3-element buffer per thread to avoid allocating on every call. The buffer is
      // created the first time each thread calls this method.
      final ThreadLocal tempArray = TEMP_ARRAY;
      double[] xyz = (double[]) tempArray.get();
      if (xyz == null) {
        xyz = new double[3];
        tempArray.set(xyz);
      }
      final int red = Color.red(color);
      final int green = Color.green(color);
      final int blue = Color.blue(color);
      if (xyz.length != 3) {
        throw new IllegalArgumentException("outXyz must have a length of 3.");
      }

      // sRGB to linear RGB
      double sr = red / 255.0;
      // Converts sRGB to linear light, with a linear segment below 0.04045 and a 2.4 power curve
      // above it.
      sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
      double sg = green / 255.0;
      sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
      double sb = blue / 255.0;
      sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);

      xyz[0] = (sr * 0.4124 + sg * 0.3576 + sb * 0.1805) * 100.0;
      xyz[1] = (sr * 0.2126 + sg * 0.7152 + sb * 0.0722) * 100.0;
      xyz[2] = (sr * 0.0193 + sg * 0.1192 + sb * 0.9505) * 100.0;

      // Only the Y value decides the result. Example: white gives 1.0, which is light. Gray
      // 0x808080 gives about 0.216, which is not light.
      return xyz[1] / 100.0 > 0.5d;
    }
    return false;
  }

  /**
   * Scales the foreground's alpha by {@code alpha} and composites it over the background.
   */
  @ColorInt
  public static int compositeColor(
      final float alpha,
      @ColorInt final int backgroundColor,
      @ColorInt final int foregroundColor) {
    // The foreground's own alpha is scaled, not replaced. Example: alpha 200 with a factor of 0.5
    // gives round(100.0) = 100.
    final int fgWithAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alpha));
    return androidx.core.graphics.ColorUtils.compositeColors(fgWithAlpha, backgroundColor);
  }
}
