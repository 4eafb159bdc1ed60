/*
 * Keeps final references to a root ConstraintLayout and seven of its views passed in by the
 * caller, returning the root from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PostInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView nameText;

  /**
   * An AppCompatImageView like verifiedIcon; the two differ only by constructor position.
   */
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView verifiedIcon;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  /**
   * The views are matched to fields only by position. Swapping nameText, timeText and contentText,
   * or avatarImage and verifiedIcon, or the two LinearLayouts, compiles but binds the wrong view.
   */
  public PostInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout infoContainer,
      @NonNull TextView nameText, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView verifiedIcon, @NonNull LinearLayout actionContainer,
      @NonNull TextView timeText, @NonNull TextView contentText) {
    this.rootLayout = rootLayout;
    this.infoContainer = infoContainer;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.verifiedIcon = verifiedIcon;
    this.actionContainer = actionContainer;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
