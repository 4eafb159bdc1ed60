package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class ActivityLocationGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLocation;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final View groupBottom;

  @NonNull
  public final EditText inputCityKey;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivDoLocation;

  @NonNull
  public final LottieAnimationView ivFire;

  @NonNull
  public final LottieAnimationView ivLocationTip;

  @NonNull
  public final ImageView ivLocationWarn;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llBottomLoading;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurCityName;

  @NonNull
  public final TextView tvLocationCityName;

  @NonNull
  public final TextView tvSelectDifferentLocation;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvTopTipSmall;

  @NonNull
  public final View vSearchBg;

  public ActivityLocationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardLocation,
      @NonNull ConstraintLayout clLocation,
      @NonNull ConstraintLayout clSearch,
      @NonNull View groupBottom,
      @NonNull EditText inputCityKey,
      @NonNull ImageView ivArrowUp,
      @NonNull ImageView ivBg,
      @NonNull ImageView ivBtn,
      @NonNull ImageView ivDoLocation,
      @NonNull LottieAnimationView ivFire,
      @NonNull LottieAnimationView ivLocationTip,
      @NonNull ImageView ivLocationWarn,
      @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llBottomLoading,
      @NonNull RecyclerView rvCityList,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvCurCityName,
      @NonNull TextView tvLocationCityName,
      @NonNull TextView tvSelectDifferentLocation,
      @NonNull TextView tvTopTip,
      @NonNull TextView tvTopTipSmall,
      @NonNull View vSearchBg) {
    this.rootView = rootView;
    this.cardLocation = cardLocation;
    this.clLocation = clLocation;
    this.clSearch = clSearch;
    this.groupBottom = groupBottom;
    this.inputCityKey = inputCityKey;
    this.ivArrowUp = ivArrowUp;
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivDoLocation = ivDoLocation;
    this.ivFire = ivFire;
    this.ivLocationTip = ivLocationTip;
    this.ivLocationWarn = ivLocationWarn;
    this.llBtn = llBtn;
    this.llLocation = llLocation;
    this.llBottomLoading = llBottomLoading;
    this.rvCityList = rvCityList;
    this.tvConfirm = tvConfirm;
    this.tvCurCityName = tvCurCityName;
    this.tvLocationCityName = tvLocationCityName;
    this.tvSelectDifferentLocation = tvSelectDifferentLocation;
    this.tvTopTip = tvTopTip;
    this.tvTopTipSmall = tvTopTipSmall;
    this.vSearchBg = vSearchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_location;
      CardView cardLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardLocation == null) {
        break missingId;
      }

      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.group_bottom;
      View groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.input_city_key;
      EditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
      if (inputCityKey == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.iv_do_location;
      ImageView ivDoLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivDoLocation == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      LottieAnimationView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.iv_location_tip;
      LottieAnimationView ivLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationTip == null) {
        break missingId;
      }

      id = R.id.iv_location_warn;
      ImageView ivLocationWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationWarn == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_bottom_loading;
      LinearLayout llBottomLoading = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLoading == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cur_city_name;
      TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCityName == null) {
        break missingId;
      }

      id = R.id.tv_location_city_name;
      TextView tvLocationCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCityName == null) {
        break missingId;
      }

      id = R.id.tv_select_different_location;
      TextView tvSelectDifferentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDifferentLocation == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tv_top_tip_small;
      TextView tvTopTipSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTipSmall == null) {
        break missingId;
      }

      id = R.id.v_search_bg;
      View vSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (vSearchBg == null) {
        break missingId;
      }

      return new ActivityLocationGuideBinding((ConstraintLayout) rootView, cardLocation, clLocation, clSearch, groupBottom, inputCityKey, ivArrowUp, ivBg, ivBtn, ivDoLocation, ivFire, ivLocationTip, ivLocationWarn, llBtn, llLocation, llBottomLoading, rvCityList, tvConfirm, tvCurCityName, tvLocationCityName, tvSelectDifferentLocation, tvTopTip, tvTopTipSmall, vSearchBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
