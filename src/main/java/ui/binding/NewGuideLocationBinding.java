package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class NewGuideLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionNo;

  @NonNull
  public final TextView actionOk;

  @NonNull
  public final AppCompatImageView countryFlg;

  @NonNull
  public final AppCompatImageView icDrop;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView locationSet;

  @NonNull
  public final TextView locationSetDesc;

  @NonNull
  public final LottieAnimationView lottieGeo;

  @NonNull
  public final LottieAnimationView lottieLocation;

  @NonNull
  public final LottieAnimationView lottieRipple;

  @NonNull
  public final TextView privacyService;

  @NonNull
  public final MaterialCardView selectLanguage;

  @NonNull
  public final TextView tvCityConfirm;

  @NonNull
  public final TextView tvCityName;

  public NewGuideLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionNo,
      @NonNull TextView actionOk,
      @NonNull AppCompatImageView countryFlg,
      @NonNull AppCompatImageView icDrop,
      @NonNull TextView language,
      @NonNull LinearLayout llLocation,
      @NonNull TextView locationSet,
      @NonNull TextView locationSetDesc,
      @NonNull LottieAnimationView lottieGeo,
      @NonNull LottieAnimationView lottieLocation,
      @NonNull LottieAnimationView lottieRipple,
      @NonNull TextView privacyService,
      @NonNull MaterialCardView selectLanguage,
      @NonNull TextView tvCityConfirm,
      @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.actionNo = actionNo;
    this.actionOk = actionOk;
    this.countryFlg = countryFlg;
    this.icDrop = icDrop;
    this.language = language;
    this.llLocation = llLocation;
    this.locationSet = locationSet;
    this.locationSetDesc = locationSetDesc;
    this.lottieGeo = lottieGeo;
    this.lottieLocation = lottieLocation;
    this.lottieRipple = lottieRipple;
    this.privacyService = privacyService;
    this.selectLanguage = selectLanguage;
    this.tvCityConfirm = tvCityConfirm;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuideLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGuideLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_guide_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuideLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_no;
      TextView actionNo = ViewBindings.findChildViewById(rootView, id);
      if (actionNo == null) {
        break missingId;
      }

      id = R.id.action_ok;
      TextView actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.country_flg;
      AppCompatImageView countryFlg = ViewBindings.findChildViewById(rootView, id);
      if (countryFlg == null) {
        break missingId;
      }

      id = R.id.ic_drop;
      AppCompatImageView icDrop = ViewBindings.findChildViewById(rootView, id);
      if (icDrop == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.location_set;
      TextView locationSet = ViewBindings.findChildViewById(rootView, id);
      if (locationSet == null) {
        break missingId;
      }

      id = R.id.location_set_desc;
      TextView locationSetDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationSetDesc == null) {
        break missingId;
      }

      id = R.id.lottie_geo;
      LottieAnimationView lottieGeo = ViewBindings.findChildViewById(rootView, id);
      if (lottieGeo == null) {
        break missingId;
      }

      id = R.id.lottie_location;
      LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLocation == null) {
        break missingId;
      }

      id = R.id.lottie_ripple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.privacy_service;
      TextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }

      id = R.id.select_language;
      MaterialCardView selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.tv_city_confirm;
      TextView tvCityConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCityConfirm == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      return new NewGuideLocationBinding((ConstraintLayout) rootView, actionNo, actionOk, countryFlg, icDrop, language, llLocation, locationSet, locationSetDesc, lottieGeo, lottieLocation, lottieRipple, privacyService, selectLanguage, tvCityConfirm, tvCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
