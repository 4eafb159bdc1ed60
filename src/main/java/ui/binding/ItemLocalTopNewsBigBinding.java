package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.item_local_top_news_big: the first local top news, with a large cover.
 */
public final class ItemLocalTopNewsBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMediaIcon;

  @NonNull
  public final ImageView ivNewsImage;

  @NonNull
  public final ImageView ivNewsImageTop;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop1;

  public ItemLocalTopNewsBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMediaIcon, @NonNull ImageView ivNewsImage, @NonNull ImageView ivNewsImageTop, @NonNull TextView tvMediaName, @NonNull TextView tvPublishTime, @NonNull TextView tvTitle, @NonNull TextView tvTop1) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.ivNewsImage = ivNewsImage;
    this.ivNewsImageTop = ivNewsImageTop;
    this.tvMediaName = tvMediaName;
    this.tvPublishTime = tvPublishTime;
    this.tvTitle = tvTitle;
    this.tvTop1 = tvTop1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalTopNewsBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_top_news_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalTopNewsBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_media_icon;
      ImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.iv_news_image;
      ImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      id = R.id.iv_news_image_top;
      ImageView ivNewsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImageTop == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      return new ItemLocalTopNewsBigBinding((ConstraintLayout) rootView, ivMediaIcon, ivNewsImage, ivNewsImageTop, tvMediaName, tvPublishTime, tvTitle, tvTop1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
