package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ItemHottestNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageTop1;

  @NonNull
  public final AppCompatImageView imgVideo;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final FrameLayout newsImageView;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final ShapeableImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final AppCompatImageView withoutImageTop1;

  public ItemHottestNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageTop1,
      @NonNull AppCompatImageView imgVideo,
      @NonNull ShapeableImageView newsImage,
      @NonNull FrameLayout newsImageView,
      @NonNull TextView newsTitle,
      @NonNull TextView publishTime,
      @NonNull ShapeableImageView sourceIcon,
      @NonNull TextView sourceName,
      @NonNull AppCompatImageView withoutImageTop1) {
    this.rootView = rootView;
    this.imageTop1 = imageTop1;
    this.imgVideo = imgVideo;
    this.newsImage = newsImage;
    this.newsImageView = newsImageView;
    this.newsTitle = newsTitle;
    this.publishTime = publishTime;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.withoutImageTop1 = withoutImageTop1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHottestNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHottestNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hottest_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHottestNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_top1;
      AppCompatImageView imageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTop1 == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ShapeableImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.without_image_top1;
      AppCompatImageView withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (withoutImageTop1 == null) {
        break missingId;
      }

      return new ItemHottestNewsBinding((ConstraintLayout) rootView, imageTop1, imgVideo, newsImage, newsImageView, newsTitle, publishTime, sourceIcon, sourceName, withoutImageTop1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
