/*
 * Holds an avatar widget together with its image and name child views, all assigned once through
 * the constructor. getRoot hands back the AvatarView itself, so the root of this binding is the
 * custom widget rather than a plain layout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

public final class AvatarViewBinding implements ViewBinding {
  @NonNull
  public final AvatarView rootView;
  @NonNull
  public final ShapeableImageView avatarImage;
  @NonNull
  public final TextView nameText;

  public AvatarViewBinding(@NonNull AvatarView rootView, @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
