/*
 * Declares an image-load target contract: receiving load start, success, failure and clear events,
 * reporting its size through a SizeReadyCallback and storing its Request, plus the inherited
 * lifecycle callbacks.
 */
package image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface Target2<R> extends com.bumptech.glide.manager.LifecycleListener {
  void onLoadFailed(@Nullable Drawable errorDrawable);
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);
  void onLoadCleared(@Nullable Drawable placeholder);
  /**
   * BaseTarget answers at once with its fixed size.
   */
  void getSize(@NonNull SizeReadyCallback cb);
  void removeSizeCallback(@NonNull SizeReadyCallback cb);
  void onLoadStarted(@Nullable Drawable placeholder);
  void setRequest(@Nullable Request request);
  @Nullable
  Request getRequest();
}
