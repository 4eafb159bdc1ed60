package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;

public final class ItemHotEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView dot;

  @NonNull
  public final View gradientOverlay;

  @NonNull
  public final InteractionHotCommentView hotCommentView;

  @NonNull
  public final LinearLayout llMediaIcons;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvMediaCount;

  public ItemHotEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryName,
      @NonNull TextView dot,
      @NonNull View gradientOverlay,
      @NonNull InteractionHotCommentView hotCommentView,
      @NonNull LinearLayout llMediaIcons,
      @NonNull ShapeableImageView newsImage,
      @NonNull ShapeableImageView newsImageTop,
      @NonNull TextView newsTitle,
      @NonNull TextView time,
      @NonNull TextView tvMediaCount) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.dot = dot;
    this.gradientOverlay = gradientOverlay;
    this.hotCommentView = hotCommentView;
    this.llMediaIcons = llMediaIcons;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.time = time;
    this.tvMediaCount = tvMediaCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.gradient_overlay;
      View gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      InteractionHotCommentView hotCommentView = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.ll_media_icons;
      LinearLayout llMediaIcons = ViewBindings.findChildViewById(rootView, id);
      if (llMediaIcons == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_media_count;
      TextView tvMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaCount == null) {
        break missingId;
      }

      return new ItemHotEventBinding((ConstraintLayout) rootView, categoryName, dot, gradientOverlay, hotCommentView, llMediaIcons, newsImage, newsImageTop, newsTitle, time, tvMediaCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
