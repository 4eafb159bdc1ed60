package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.telrenia.android.localnews.R;

public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final ImageView adopt;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTitle;

  public ActivitySelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull ImageView adopt,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView ivCountry,
      @NonNull RecyclerView listView,
      @NonNull LinearLayout llConfirm,
      @NonNull RecyclerView rvCityList,
      @NonNull TextView tvCountry,
      @NonNull TextView tvLanguage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.adopt = adopt;
    this.appBarLayout = appBarLayout;
    this.ivCountry = ivCountry;
    this.listView = listView;
    this.llConfirm = llConfirm;
    this.rvCityList = rvCityList;
    this.tvCountry = tvCountry;
    this.tvLanguage = tvLanguage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.adopt;
      ImageView adopt = ViewBindings.findChildViewById(rootView, id);
      if (adopt == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySelectCountryBinding((ConstraintLayout) rootView, actionClose, adopt, appBarLayout, ivCountry, listView, llConfirm, rvCityList, tvCountry, tvLanguage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
