/*
 * Groups a ConstraintLayout root with an image view, a ShapeableImageView, a plain View, three
 * TextViews and an AvatarView. It does no inflating or lookups; the constructor stores the eight
 * given views in public final fields, and getRoot returns root.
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

public final class UserAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView contentView;

  /**
   * nameView, timeView and contentView are all TextView, so a swapped argument compiles silently;
   * keep the declared order.
   */
  public UserAvatarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView,
      @NonNull ShapeableImageView avatarImage, @NonNull View dividerView,
      @NonNull TextView nameView, @NonNull AvatarView avatarView, @NonNull TextView timeView,
      @NonNull TextView contentView) {
    this.root = root;
    this.iconView = iconView;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.timeView = timeView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
