package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemCityLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnLocation;

  @NonNull
  public final AppCompatImageView ivLocationWarn;

  @NonNull
  public final LinearLayout llHistoryCity;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final ProgressBar pbLocation;

  @NonNull
  public final View rectangle1;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView tvHistoryCity;

  @NonNull
  public final View vHistoryCityLine;

  public ItemCityLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnLocation,
      @NonNull AppCompatImageView ivLocationWarn,
      @NonNull LinearLayout llHistoryCity,
      @NonNull LinearLayout locationLl,
      @NonNull ProgressBar pbLocation,
      @NonNull View rectangle1,
      @NonNull TextView tvCurrentCity,
      @NonNull TextView tvHistoryCity,
      @NonNull View vHistoryCityLine) {
    this.rootView = rootView;
    this.btnLocation = btnLocation;
    this.ivLocationWarn = ivLocationWarn;
    this.llHistoryCity = llHistoryCity;
    this.locationLl = locationLl;
    this.pbLocation = pbLocation;
    this.rectangle1 = rectangle1;
    this.tvCurrentCity = tvCurrentCity;
    this.tvHistoryCity = tvHistoryCity;
    this.vHistoryCityLine = vHistoryCityLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_city_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_location;
      AppCompatImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_warn;
      AppCompatImageView ivLocationWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationWarn == null) {
        break missingId;
      }

      id = R.id.ll_history_city;
      LinearLayout llHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryCity == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayout locationLl = ViewBindings.findChildViewById(rootView, id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.pb_location;
      ProgressBar pbLocation = ViewBindings.findChildViewById(rootView, id);
      if (pbLocation == null) {
        break missingId;
      }

      id = R.id.rectangle1;
      View rectangle1 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle1 == null) {
        break missingId;
      }

      id = R.id.tv_current_city;
      TextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      id = R.id.tv_history_city;
      TextView tvHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCity == null) {
        break missingId;
      }

      id = R.id.v_history_city_line;
      View vHistoryCityLine = ViewBindings.findChildViewById(rootView, id);
      if (vHistoryCityLine == null) {
        break missingId;
      }

      return new ItemCityLocationBinding((LinearLayout) rootView, btnLocation, ivLocationWarn, llHistoryCity, locationLl, pbLocation, rectangle1, tvCurrentCity, tvHistoryCity, vHistoryCityLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
