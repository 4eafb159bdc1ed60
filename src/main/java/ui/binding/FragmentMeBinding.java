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
import com.google.android.material.tabs.TabLayout;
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
  public final TextView noticeNum;

  @NonNull
  public final View layoutRead;

  @NonNull
  public final TextView loginLabel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView favorNum;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final TextView info;

  @NonNull
  public final View ivSettingRed;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView thirdType;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View vipGuide;

  @NonNull
  public final ImageView vipLottie;

  public FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon,
      @NonNull CardView cardVip,
      @NonNull ImageView ivEditNickName,
      @NonNull ImageView ivSetting,
      @NonNull View layoutFavor,
      @NonNull View layoutFollow,
      @NonNull View layoutNotice,
      @NonNull TextView noticeNum,
      @NonNull View layoutRead,
      @NonNull TextView loginLabel,
      @NonNull ViewPager2 pager,
      @NonNull TextView favorNum,
      @NonNull TextView followNum,
      @NonNull TextView info,
      @NonNull View ivSettingRed,
      @NonNull TabLayout tabLayout,
      @NonNull ImageView thirdType,
      @NonNull TextView tvHeader,
      @NonNull TextView tvJoin,
      @NonNull TextView tvJoinTime,
      @NonNull TextView tvLocation,
      @NonNull View vipGuide,
      @NonNull ImageView vipLottie) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.cardVip = cardVip;
    this.ivEditNickName = ivEditNickName;
    this.ivSetting = ivSetting;
    this.layoutFavor = layoutFavor;
    this.layoutFollow = layoutFollow;
    this.layoutNotice = layoutNotice;
    this.noticeNum = noticeNum;
    this.layoutRead = layoutRead;
    this.loginLabel = loginLabel;
    this.pager = pager;
    this.favorNum = favorNum;
    this.followNum = followNum;
    this.info = info;
    this.ivSettingRed = ivSettingRed;
    this.tabLayout = tabLayout;
    this.thirdType = thirdType;
    this.tvHeader = tvHeader;
    this.tvJoin = tvJoin;
    this.tvJoinTime = tvJoinTime;
    this.tvLocation = tvLocation;
    this.vipGuide = vipGuide;
    this.vipLottie = vipLottie;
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

      id = R.id.notice_num;
      TextView noticeNum = ViewBindings.findChildViewById(rootView, id);
      if (noticeNum == null) {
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

      id = R.id.favor_num;

      TextView favorNum = ViewBindings.findChildViewById(rootView, id);

      if (favorNum == null) {

        break missingId;

      }


      id = R.id.follow_num;

      TextView followNum = ViewBindings.findChildViewById(rootView, id);

      if (followNum == null) {

        break missingId;

      }


      id = R.id.info;

      TextView info = ViewBindings.findChildViewById(rootView, id);

      if (info == null) {

        break missingId;

      }


      id = R.id.iv_setting_red;

      View ivSettingRed = ViewBindings.findChildViewById(rootView, id);

      if (ivSettingRed == null) {

        break missingId;

      }


      id = R.id.tab_layout;

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);

      if (tabLayout == null) {

        break missingId;

      }


      id = R.id.third_type;

      ImageView thirdType = ViewBindings.findChildViewById(rootView, id);

      if (thirdType == null) {

        break missingId;

      }


      id = R.id.tv_header;

      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);

      if (tvHeader == null) {

        break missingId;

      }


      id = R.id.tv_join;

      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);

      if (tvJoin == null) {

        break missingId;

      }


      id = R.id.tv_join_time;

      TextView tvJoinTime = ViewBindings.findChildViewById(rootView, id);

      if (tvJoinTime == null) {

        break missingId;

      }


      id = R.id.tv_location;

      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);

      if (tvLocation == null) {

        break missingId;

      }


      id = R.id.vip_guide;

      View vipGuide = ViewBindings.findChildViewById(rootView, id);

      if (vipGuide == null) {

        break missingId;

      }


      id = R.id.vip_lottie;

      ImageView vipLottie = ViewBindings.findChildViewById(rootView, id);

      if (vipLottie == null) {

        break missingId;

      }


      return new FragmentMeBinding((ConstraintLayout) rootView, appIcon, cardVip, ivEditNickName, ivSetting, layoutFavor, layoutFollow, layoutNotice, noticeNum, layoutRead, loginLabel, pager, favorNum, followNum, info, ivSettingRed, tabLayout, thirdType, tvHeader, tvJoin, tvJoinTime, tvLocation, vipGuide, vipLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
