package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemPushNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSmallComment;

  @NonNull
  public final AppCompatImageView ivSmallLike;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LinearLayoutCompat llSmallContent;

  @NonNull
  public final ShapeableImageView newsImageSmall;

  @NonNull
  public final ShapeableImageView newsImageSmallTop;

  @NonNull
  public final TextView newsTitleSmall;

  @NonNull
  public final TextView tvSmallComment;

  @NonNull
  public final TextView tvSmallLike;

  @NonNull
  public final TextView tvSmallMedia;

  @NonNull
  public final ConstraintLayout viewSmall;

  public ItemPushNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSmallComment,
      @NonNull AppCompatImageView ivSmallLike,
      @NonNull AppCompatImageView ivType,
      @NonNull LinearLayoutCompat llSmallContent,
      @NonNull ShapeableImageView newsImageSmall,
      @NonNull ShapeableImageView newsImageSmallTop,
      @NonNull TextView newsTitleSmall,
      @NonNull TextView tvSmallComment,
      @NonNull TextView tvSmallLike,
      @NonNull TextView tvSmallMedia,
      @NonNull ConstraintLayout viewSmall) {
    this.rootView = rootView;
    this.ivSmallComment = ivSmallComment;
    this.ivSmallLike = ivSmallLike;
    this.ivType = ivType;
    this.llSmallContent = llSmallContent;
    this.newsImageSmall = newsImageSmall;
    this.newsImageSmallTop = newsImageSmallTop;
    this.newsTitleSmall = newsTitleSmall;
    this.tvSmallComment = tvSmallComment;
    this.tvSmallLike = tvSmallLike;
    this.tvSmallMedia = tvSmallMedia;
    this.viewSmall = viewSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_push_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_small_comment;
      AppCompatImageView ivSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallComment == null) {
        break missingId;
      }

      id = R.id.iv_small_like;
      AppCompatImageView ivSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLike == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_small_content;
      LinearLayoutCompat llSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (llSmallContent == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      ShapeableImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small_top;
      ShapeableImageView newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmallTop == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_comment;
      TextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallComment == null) {
        break missingId;
      }

      id = R.id.tv_small_like;
      TextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallLike == null) {
        break missingId;
      }

      id = R.id.tv_small_media;
      TextView tvSmallMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallMedia == null) {
        break missingId;
      }

      id = R.id.view_small;
      ConstraintLayout viewSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      return new ItemPushNewsBinding((ConstraintLayout) rootView, ivSmallComment, ivSmallLike, ivType, llSmallContent, newsImageSmall, newsImageSmallTop, newsTitleSmall, tvSmallComment, tvSmallLike, tvSmallMedia, viewSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
