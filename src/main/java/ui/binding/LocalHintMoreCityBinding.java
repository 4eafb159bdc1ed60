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

public final class LocalHintMoreCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionManageCity;

  public LocalHintMoreCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionManageCity) {
    this.rootView = rootView;
    this.actionManageCity = actionManageCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalHintMoreCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalHintMoreCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_hint_more_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalHintMoreCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_manage_city;
      TextView actionManageCity = ViewBindings.findChildViewById(rootView, id);
      if (actionManageCity == null) {
        break missingId;
      }

      return new LocalHintMoreCityBinding((ConstraintLayout) rootView, actionManageCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
