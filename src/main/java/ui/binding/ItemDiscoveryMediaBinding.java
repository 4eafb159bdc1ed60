package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AvatarView;

public final class ItemDiscoveryMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivMediaIcon;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvMedia;

  public ItemDiscoveryMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivMediaIcon, @NonNull TextView tvFollow, @NonNull TextView tvMedia) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.tvFollow = tvFollow;
    this.tvMedia = tvMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_media_icon;
      AvatarView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      return new ItemDiscoveryMediaBinding((ConstraintLayout) rootView, ivMediaIcon, tvFollow,
          tvMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
