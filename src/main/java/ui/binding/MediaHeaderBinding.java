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

  public MediaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFollow,
      @NonNull View llyFollow,
      @NonNull TextView tvFollow,
      @NonNull TextView tvHomeUrl,
      @NonNull TextView tvMediaName) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.llyFollow = llyFollow;
    this.tvFollow = tvFollow;
    this.tvHomeUrl = tvHomeUrl;
    this.tvMediaName = tvMediaName;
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

      return new MediaHeaderBinding((ConstraintLayout) rootView, ivFollow, llyFollow, tvFollow, tvHomeUrl, tvMediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
