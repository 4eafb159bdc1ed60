package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrenia.android.localnews.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CardView cardVip;

  @NonNull
  public final ImageView ivEditNickName;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final View layoutFavor;

  @NonNull
  public final View layoutFollow;

  @NonNull
  public final View layoutNotice;

  @NonNull
  public final View layoutRead;

  @NonNull
  public final TextView loginLabel;

  @NonNull
  public final ViewPager2 pager;

  public FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon,
      @NonNull CardView cardVip,
      @NonNull ImageView ivEditNickName,
      @NonNull ImageView ivSetting,
      @NonNull View layoutFavor,
      @NonNull View layoutFollow,
      @NonNull View layoutNotice,
      @NonNull View layoutRead,
      @NonNull TextView loginLabel,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.cardVip = cardVip;
    this.ivEditNickName = ivEditNickName;
    this.ivSetting = ivSetting;
    this.layoutFavor = layoutFavor;
    this.layoutFollow = layoutFollow;
    this.layoutNotice = layoutNotice;
    this.layoutRead = layoutRead;
    this.loginLabel = loginLabel;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.card_vip;
      CardView cardVip = ViewBindings.findChildViewById(rootView, id);
      if (cardVip == null) {
        break missingId;
      }

      id = R.id.iv_edit_nick_name;
      ImageView ivEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickName == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_favor;
      View layoutFavor = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavor == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      View layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      View layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_read;
      View layoutRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutRead == null) {
        break missingId;
      }

      id = R.id.login_label;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentMeBinding((ConstraintLayout) rootView, appIcon, cardVip, ivEditNickName, ivSetting, layoutFavor, layoutFollow, layoutNotice, layoutRead, loginLabel, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
