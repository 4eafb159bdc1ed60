package image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * Holds the size and the {@link Request} for a target.
 *
 * @param <T> The type of resource that this target will receive in its {@link #onResourceReady}
 *     callback.
 */
public abstract class BaseTarget<T> implements Target2<T> {
  /**
   * Fixed at construction. getSize always reports exactly these values.
   */
  public final int overrideWidth;
  public final int overrideHeight;

  @Nullable public Request request;

  public BaseTarget() {
    // The no-arg form passes Integer.MIN_VALUE for both sides, so it must pass the same check.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public BaseTarget(int width, int height) {
    // Both sides must be > 0 or the original-size value. For example, (100, 0) or (-5, 40) throws.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + width
              + " and height: " + height);
    }

    overrideWidth = width;
    overrideHeight = height;
  }

  /**
   * Immediately calls the given {@link SizeReadyCallback} with the width and height previously set
   * by the constructor.
   */
  @Override
  public final void getSize(@NonNull SizeReadyCallback cb) {
    // The size is known up front, so the callback fires synchronously and is never kept. That is
    // why removeSizeCallback has nothing to do.
    cb.onSizeReady(overrideWidth, overrideHeight);
  }

  /** Does nothing since no size callbacks are ever retained by this object. */
  @Override
  public final void removeSizeCallback(@NonNull SizeReadyCallback cb) {}

  @Override
  public final void setRequest(@Nullable Request request) {
    this.request = request;
  }

  @Nullable
  @Override
  public final Request getRequest() {
    return request;
  }

  /** This base class does not depend on the activity lifecycle. */
  @Override
  public final void onStart() {}

  /** This base class does not depend on the activity lifecycle. */
  @Override
  public final void onStop() {}

  /** This base class does not depend on the activity lifecycle. */
  @Override
  public final void onDestroy() {}

  /**
   * Subclasses may override these. The default ignores clear and failure.
   */
  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {}

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {}
}
