/*
 * Holds final references to twenty-three views of a layout plus its root ConstraintLayout, all
 * supplied by the caller; getRoot returns the root. No inflation or lookup happens here, so each
 * field is exactly the argument passed in its position.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class PostDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies the same
   * visibility to each view it references in the layout.
   */
  @NonNull
  public final Group hiddenGroup;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * likeAnimation and followAnimation share a type, so their constructor slots can be swapped
   * without a compile error.
   */
  @NonNull
  public final LottieAnimationView likeAnimation;

  @NonNull
  public final LottieAnimationView followAnimation;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final RecyclerView commentList;

  /**
   * An AppCompatTextView, while dateText and sourceText below are plain TextViews.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final AppCompatTextView likeCountText;

  @NonNull
  public final AppCompatTextView commentCountText;

  @NonNull
  public final AppCompatTextView shareCountText;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * There are twenty-four positional parameters with repeated types: four AppCompatImageViews,
   * three LinearLayouts, four AppCompatTextViews and three ConstraintLayouts. Argument order is
   * the only thing tying each view to its field, so a swap compiles but binds the wrong view.
   */
  public PostDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull Group hiddenGroup,
      @NonNull EditText commentInput, @NonNull AppCompatImageView likeIcon,
      @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView commentIcon,
      @NonNull ShapeableImageView avatarImage, @NonNull LottieAnimationView likeAnimation,
      @NonNull LottieAnimationView followAnimation, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayout tagContainer, @NonNull LinearLayout actionBar,
      @NonNull LinearLayout footerContainer, @NonNull RecyclerView commentList,
      @NonNull AppCompatTextView titleText, @NonNull TextView dateText,
      @NonNull TextView sourceText, @NonNull AppCompatTextView likeCountText,
      @NonNull AppCompatTextView commentCountText, @NonNull AppCompatTextView shareCountText,
      @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.hiddenGroup = hiddenGroup;
    this.commentInput = commentInput;
    this.likeIcon = likeIcon;
    this.shareIcon = shareIcon;
    this.commentIcon = commentIcon;
    this.avatarImage = avatarImage;
    this.likeAnimation = likeAnimation;
    this.followAnimation = followAnimation;
    this.closeIcon = closeIcon;
    this.tagContainer = tagContainer;
    this.actionBar = actionBar;
    this.footerContainer = footerContainer;
    this.commentList = commentList;
    this.titleText = titleText;
    this.dateText = dateText;
    this.sourceText = sourceText;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.shareCountText = shareCountText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root rather than cardView, so callers attaching this binding add the whole
    // layout.
    return rootLayout;
  }
}
