package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AvatarView;

public final class MediaHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final View llyFollow;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHomeUrl;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final View llyBody;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final TextView contactText;

  public MediaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFollow,
      @NonNull View llyFollow,
      @NonNull TextView tvFollow,
      @NonNull TextView tvHomeUrl,
      @NonNull TextView tvMediaName,
      @NonNull AvatarView avatar,
      @NonNull View llyBody,
      @NonNull TextView offlineText,
      @NonNull TextView aboutTitle,
      @NonNull TextView aboutText,
      @NonNull View divider,
      @NonNull TextView contactTitle,
      @NonNull TextView contactText) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.llyFollow = llyFollow;
    this.tvFollow = tvFollow;
    this.tvHomeUrl = tvHomeUrl;
    this.tvMediaName = tvMediaName;
    this.avatar = avatar;
    this.llyBody = llyBody;
    this.offlineText = offlineText;
    this.aboutTitle = aboutTitle;
    this.aboutText = aboutText;
    this.divider = divider;
    this.contactTitle = contactTitle;
    this.contactText = contactText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.lly_follow;
      View llyFollow = ViewBindings.findChildViewById(rootView, id);
      if (llyFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_home_url;
      TextView tvHomeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUrl == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.lly_body;
      View llyBody = ViewBindings.findChildViewById(rootView, id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.offline_text;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.about_text;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      return new MediaHeaderBinding((ConstraintLayout) rootView, ivFollow, llyFollow, tvFollow, tvHomeUrl, tvMediaName,
          avatar, llyBody, offlineText, aboutTitle, aboutText, divider, contactTitle, contactText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
