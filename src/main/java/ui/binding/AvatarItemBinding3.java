/*
 * Holds ready references to the views of one row inside a ConstraintLayout: an AvatarView, an icon
 * and three text views. Callers set these views directly, with no repeated lookups. There is no
 * inflate or bind method here, so a caller builds the binding through the constructor from views
 * it has already found, and getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.AvatarView;

public final class AvatarItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView time;

  /**
   * The constructor takes icon before avatar, which is the reverse of the field order. Positional
   * arguments must follow this signature, not the field list.
   */
  public AvatarItemBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AvatarView avatar, @NonNull TextView name, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.name = name;
    this.subtitle = subtitle;
    this.time = time;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
