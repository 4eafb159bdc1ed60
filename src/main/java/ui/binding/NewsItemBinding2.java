/*
 * Binds one news item laid out in a ConstraintLayout: city, dot and time labels, a title, two
 * images, a hot comment view, a like and share view, an editor button and related text. bind takes
 * a tree inflated elsewhere and looks up sixteen children by id in a fixed order. It returns a
 * binding holding twelve of them; four more must exist but are only checked, not stored. At the
 * first missing id it throws a NullPointerException carrying that id's resource name.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView dot;

  @NonNull
  public final InteractionHotCommentView hotCommentView;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final MaterialButton mbEditor;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvRelate;

  /**
   * Arguments follow the lookup order in bind, which differs from the field order for icLocation
   * and ivType. The five TextViews, the two AppCompatImageViews and the two ShapeableImageViews
   * each share a type, so a swapped pair still compiles.
   */
  public NewsItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView cityName,
      @NonNull TextView dot, @NonNull InteractionHotCommentView hotCommentView,
      @NonNull AppCompatImageView icLocation, @NonNull AppCompatImageView ivType,
      @NonNull LikeShareView likeShareView, @NonNull MaterialButton mbEditor,
      @NonNull ShapeableImageView newsImage, @NonNull ShapeableImageView newsImageTop,
      @NonNull TextView newsTitle, @NonNull TextView time, @NonNull TextView tvRelate) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.dot = dot;
    this.hotCommentView = hotCommentView;
    this.icLocation = icLocation;
    this.ivType = ivType;
    this.likeShareView = likeShareView;
    this.mbEditor = mbEditor;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.time = time;
    this.tvRelate = tvRelate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must already contain the full layout and be a ConstraintLayout; nothing is inflated
   * here. A root of another type fails with ClassCastException at the final cast, after all
   * lookups have succeeded.
   */
  @NonNull
  public static NewsItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the return. The code after it runs only when a lookup came
    // back null, with id still set to that lookup's id.
    missingId: {
      id = R.id.city_name;
      TextView cityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.cover_content;
      // coverContent is fetched only to require it; the binding keeps no field for it. The same
      // goes for coverLine, layoutLocation and viewBig further down.
      LinearLayout coverContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.cover_line;
      // Even a Barrier, which draws nothing, must be present, so a layout without cover_line fails
      // here.
      Barrier coverLine = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (coverLine == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      // This cast throws ClassCastException if the view under hot_comment_view is some other
      // class, which is a different error from the missing-view case.
      InteractionHotCommentView hotCommentView =
          (InteractionHotCommentView) ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = (LikeShareView) ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.mb_editor;
      MaterialButton mbEditor = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbEditor == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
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

      // This is the last check: a tree missing only view_big passes all fifteen earlier lookups
      // and still throws.
      id = R.id.view_big;
      ConstraintLayout viewBig = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBig == null) {
        break missingId;
      }

      // Passing the locals in constructor order, with icLocation before ivType, keeps each field
      // pointing at the view with the matching id.
      return new NewsItemBinding2((ConstraintLayout) rootView, cityName, dot, hotCommentView,
          icLocation, ivType, likeShareView, mbEditor, newsImage, newsImageTop, newsTitle,
          time, tvRelate);
    }
    // For example, if news_image is absent, id was set to R.id.news_image just before the null
    // check, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
