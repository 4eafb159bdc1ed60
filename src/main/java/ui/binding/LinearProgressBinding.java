/*
 * Stores ten view references that the caller hands in under a LinearLayout root: two images, two
 * inner LinearLayouts, a ProgressBar, two texts and two plain Views. Nothing here inflates a
 * layout or looks up a view.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LinearProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * separator and bottomDivider are typed as plain View, so a view of any type fits them.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View bottomDivider;

  /**
   * Three pairs share a type (the images, the linear layouts and the texts), and separator and
   * bottomDivider are both View, so the argument order alone keeps each field on its intended
   * view.
   */
  public LinearProgressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull ProgressBar progressBar, @NonNull View separator, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.progressBar = progressBar;
    this.separator = separator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
