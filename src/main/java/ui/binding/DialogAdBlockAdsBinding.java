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

public final class DialogAdBlockAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View content;

  @NonNull
  public final View mbVip;

  @NonNull
  public final View mbWatchAd;

  public DialogAdBlockAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull View content,
      @NonNull View mbVip,
      @NonNull View mbWatchAd) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.content = content;
    this.mbVip = mbVip;
    this.mbWatchAd = mbWatchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBlockAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBlockAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_block_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBlockAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mb_vip;
      View mbVip = ViewBindings.findChildViewById(rootView, id);
      if (mbVip == null) {
        break missingId;
      }

      id = R.id.mb_watch_ad;
      View mbWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (mbWatchAd == null) {
        break missingId;
      }

      return new DialogAdBlockAdsBinding((ConstraintLayout) rootView, actionClose, content, mbVip, mbWatchAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
