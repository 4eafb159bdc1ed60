package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityLocalFollowCitySettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionSearch;

  @NonNull
  public final RecyclerView followCity;

  @NonNull
  public final TextView followTitle;

  @NonNull
  public final RecyclerView followedHistoryCity;

  @NonNull
  public final View history;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvCurCityName;

  public ActivityLocalFollowCitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionSearch,
      @NonNull RecyclerView followCity,
      @NonNull TextView followTitle,
      @NonNull RecyclerView followedHistoryCity,
      @NonNull View history,
      @NonNull LinearLayout llLocation,
      @NonNull TextView tvCurCityName) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.followCity = followCity;
    this.followTitle = followTitle;
    this.followedHistoryCity = followedHistoryCity;
    this.history = history;
    this.llLocation = llLocation;
    this.tvCurCityName = tvCurCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFollowCitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFollowCitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_follow_city_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFollowCitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_search;
      View actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.follow_city;
      RecyclerView followCity = ViewBindings.findChildViewById(rootView, id);
      if (followCity == null) {
        break missingId;
      }

      id = R.id.follow_title;
      TextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }

      id = R.id.followed_history_city;
      RecyclerView followedHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (followedHistoryCity == null) {
        break missingId;
      }

      id = R.id.history;
      View history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_cur_city_name;
      TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCityName == null) {
        break missingId;
      }

      return new ActivityLocalFollowCitySettingsBinding((ConstraintLayout) rootView, actionSearch, followCity, followTitle, followedHistoryCity, history, llLocation, tvCurCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
