/*
 * Binds a news card's ConstraintLayout root to twelve child views, which include a custom
 * hot-comment view and a like/share view. bind looks up thirteen ids in a fixed order inside a
 * labeled block. The first null result breaks out of the block with its id kept, and that id
 * becomes the NullPointerException message. The constructor simply stores what bind found, and
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView dot;

  @NonNull
  public final InteractionHotCommentView hotComments;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final LikeShareView likeShare;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvRelate;

  @NonNull
  public final TextView typeText;

  /**
   * Eight of the parameters are TextViews, so the compiler cannot catch a swapped pair. bind
   * passes them in the exact order the fields are declared, and any other caller must do the same.
   */
  public NewsCardBinding2(@NonNull ConstraintLayout root, @NonNull TextView cityName,
      @NonNull TextView dot, @NonNull InteractionHotCommentView hotComments,
      @NonNull AppCompatImageView icLocation, @NonNull AppCompatImageView typeIcon,
      @NonNull LikeShareView likeShare, @NonNull LinearLayout llType,
      @NonNull TextView newsTitle, @NonNull TextView time, @NonNull TextView tvRelate,
      @NonNull TextView typeText) {
    this.root = root;
    this.cityName = cityName;
    this.dot = dot;
    this.hotComments = hotComments;
    this.icLocation = icLocation;
    this.typeIcon = typeIcon;
    this.likeShare = likeShare;
    this.llType = llType;
    this.newsTitle = newsTitle;
    this.time = time;
    this.tvRelate = tvRelate;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout containing every id checked below. A missing id, or a root
   * of another layout type, makes the call throw instead of returning a partial binding.
   */
  @NonNull
  public static NewsCardBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing, keeping its id for the error.
    int id;
    missingId: {
      // Each check reassigns id before its lookup, so after a break id names the view that failed.
      // For example, if city_name and dot exist but hot_comment_view does not, the third break
      // fires and the message names hot_comment_view.
      id = R.id.city_name;
      TextView cityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      InteractionHotCommentView hotComments = (InteractionHotCommentView) ViewBindings.findChildViewById(rootView, id);
      if (hotComments == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      // The view found at iv_type is stored in the typeIcon field, and tv_type below goes into
      // typeText. Field names and resource ids differ here.
      id = R.id.iv_type;
      AppCompatImageView ivType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // These two ids must be present for bind to succeed, just like the views that get fields.
      id = R.id.layout_location;
      ConstraintLayout layoutLocation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShare = (LikeShareView) ViewBindings.findChildViewById(rootView, id);
      if (likeShare == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // ll_type is what ends up in the llType field.
      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_relate;
      TextView tvRelate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelate == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments map from lookup order to constructor order: ivType fills typeIcon and tvType
      // fills typeText, with the rest matching by name.
      return new NewsCardBinding2((ConstraintLayout) rootView, cityName, dot, hotComments,
          icLocation, ivType, likeShare, llType, newsTitle, time, tvRelate, tvType);
    }
    // Only reached through a break. getResourceName renders the id in package:type/entry form, so
    // the message shows the readable name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
