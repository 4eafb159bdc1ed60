package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemPushNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ivSmallComment;

  @NonNull
  public final View ivSmallLike;

  @NonNull
  public final View ivType;

  @NonNull
  public final View llSmallContent;

  @NonNull
  public final View newsImageSmall;

  @NonNull
  public final View newsImageSmallTop;

  @NonNull
  public final View newsTitleSmall;

  @NonNull
  public final View tvSmallComment;

  @NonNull
  public final View tvSmallLike;

  @NonNull
  public final View tvSmallMedia;

  @NonNull
  public final View viewSmall;

  public ItemPushNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivSmallComment,
      @NonNull View ivSmallLike,
      @NonNull View ivType,
      @NonNull View llSmallContent,
      @NonNull View newsImageSmall,
      @NonNull View newsImageSmallTop,
      @NonNull View newsTitleSmall,
      @NonNull View tvSmallComment,
      @NonNull View tvSmallLike,
      @NonNull View tvSmallMedia,
      @NonNull View viewSmall) {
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
    View root = inflater.inflate(R.layout.item_push_news, parent, false);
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
      View ivSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallComment == null) {
        break missingId;
      }

      id = R.id.iv_small_like;
      View ivSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLike == null) {
        break missingId;
      }

      id = R.id.iv_type;
      View ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_small_content;
      View llSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (llSmallContent == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      View newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small_top;
      View newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmallTop == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      View newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_comment;
      View tvSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallComment == null) {
        break missingId;
      }

      id = R.id.tv_small_like;
      View tvSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallLike == null) {
        break missingId;
      }

      id = R.id.tv_small_media;
      View tvSmallMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallMedia == null) {
        break missingId;
      }

      id = R.id.view_small;
      View viewSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      return new ItemPushNewsBinding((ConstraintLayout) rootView, ivSmallComment, ivSmallLike, ivType, llSmallContent, newsImageSmall, newsImageSmallTop, newsTitleSmall, tvSmallComment, tvSmallLike, tvSmallMedia, viewSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
