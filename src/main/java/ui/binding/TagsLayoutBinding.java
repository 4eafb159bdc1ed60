/*
 * Keeps a LinearLayout root and a LinearLayoutCompat, both taken from the constructor, and getRoot
 * returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TagsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayoutCompat flipper;

  // The image view is accepted but not stored.
  public TagsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat flipper, @NonNull AppCompatImageView imageView) {
    // Only the first two arguments become fields, so a caller that needs the image view must keep
    // its own reference to it.
    this.rootView = rootView;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
