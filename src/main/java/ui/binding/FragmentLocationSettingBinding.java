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

public final class FragmentLocationSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View followCity;

  @NonNull
  public final TextView followTitle;

  @NonNull
  public final View followedHistoryCity;

  @NonNull
  public final View history;

  @NonNull
  public final ImageView ivSweat;

  @NonNull
  public final TextView labelNoInterest;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View ivDoLocation;

  @NonNull
  public final TextView tvCountry;

  public FragmentLocationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View followCity,
      @NonNull TextView followTitle,
      @NonNull View followedHistoryCity,
      @NonNull View history,
      @NonNull ImageView ivSweat,
      @NonNull TextView labelNoInterest,
      @NonNull TextView tvLocation,
      @NonNull View ivDoLocation,
      @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.followCity = followCity;
    this.followTitle = followTitle;
    this.followedHistoryCity = followedHistoryCity;
    this.history = history;
    this.ivSweat = ivSweat;
    this.labelNoInterest = labelNoInterest;
    this.tvLocation = tvLocation;
    this.ivDoLocation = ivDoLocation;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_city;
      View followCity = ViewBindings.findChildViewById(rootView, id);
      if (followCity == null) {
        break missingId;
      }

      id = R.id.follow_title;
      TextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }

      id = R.id.followed_history_city;
      View followedHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (followedHistoryCity == null) {
        break missingId;
      }

      id = R.id.history;
      View history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.iv_sweat;
      ImageView ivSweat = ViewBindings.findChildViewById(rootView, id);
      if (ivSweat == null) {
        break missingId;
      }

      id = R.id.label_no_interest;
      TextView labelNoInterest = ViewBindings.findChildViewById(rootView, id);
      if (labelNoInterest == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.iv_do_location;
      View ivDoLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivDoLocation == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      return new FragmentLocationSettingBinding((ConstraintLayout) rootView, followCity, followTitle, followedHistoryCity, history, ivSweat, labelNoInterest, tvLocation, ivDoLocation, tvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
