package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View e;

  @NonNull
  public final View exists;

  @NonNull
  public final View holder;

  @NonNull
  public final LinearLayout llSmallContent;

  @NonNull
  public final View news;

  @NonNull
  public final ImageView newsImageSmall;

  @NonNull
  public final TextView newsTitleSmall;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvSmallMedia;

  public ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText,
      @NonNull View e,
      @NonNull View exists,
      @NonNull View holder,
      @NonNull LinearLayout llSmallContent,
      @NonNull View news,
      @NonNull ImageView newsImageSmall,
      @NonNull TextView newsTitleSmall,
      @NonNull TextView notificationText,
      @NonNull View rootLayout,
      @NonNull SwitchCompat switchNotification,
      @NonNull TextView text,
      @NonNull TextView tvSmallMedia) {
    this.rootView = rootView;
    this.descText = descText;
    this.e = e;
    this.exists = exists;
    this.holder = holder;
    this.llSmallContent = llSmallContent;
    this.news = news;
    this.newsImageSmall = newsImageSmall;
    this.newsTitleSmall = newsTitleSmall;
    this.notificationText = notificationText;
    this.rootLayout = rootLayout;
    this.switchNotification = switchNotification;
    this.text = text;
    this.tvSmallMedia = tvSmallMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.exists;
      View exists = ViewBindings.findChildViewById(rootView, id);
      if (exists == null) {
        break missingId;
      }

      id = R.id.holder;
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.ll_small_content;
      LinearLayout llSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (llSmallContent == null) {
        break missingId;
      }

      id = R.id.news;
      View news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      ImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_small_media;
      TextView tvSmallMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallMedia == null) {
        break missingId;
      }

      return new ItemNotificationBinding((ConstraintLayout) rootView, descText, e, exists, holder, llSmallContent, news, newsImageSmall, newsTitleSmall, notificationText, rootLayout, switchNotification, text, tvSmallMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
