/*
 * Holds a profile row under a ConstraintLayout root: an avatar widget, avatar and badge images,
 * left and right images, and two text views. The constructor stores each view and getRoot returns
 * the layout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ShapeableImageView imageAvatar;

  @NonNull
  public final ShapeableImageView imageBadge;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  /**
   * The argument order differs from the field order: the images come first, avatar follows them,
   * and the parameter time fills timeView. Same-typed pairs sit side by side, so a swap compiles
   * and crosses them.
   */
  public UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageLeft, @NonNull AppCompatImageView imageRight,
      @NonNull ShapeableImageView imageAvatar, @NonNull ShapeableImageView imageBadge,
      @NonNull AvatarView avatar, @NonNull TextView time, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageAvatar = imageAvatar;
    this.imageBadge = imageBadge;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.timeView = time;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
