package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemEarthquakeInfoDetialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EarthquakeInfoBinding infoBinding;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final AppCompatTextView tvLocation;

  public ItemEarthquakeInfoDetialBinding(@NonNull LinearLayout rootView,
      @NonNull EarthquakeInfoBinding infoBinding,
      @NonNull RecyclerView list,
      @NonNull LinearLayout llNew,
      @NonNull AppCompatTextView tvLocation) {
    this.rootView = rootView;
    this.infoBinding = infoBinding;
    this.list = list;
    this.llNew = llNew;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarthquakeInfoDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarthquakeInfoDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_earthquake_info_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarthquakeInfoDetialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_binding;
      View infoBindingView = ViewBindings.findChildViewById(rootView, id);
      if (infoBindingView == null) {
        break missingId;
      }
      EarthquakeInfoBinding infoBinding = EarthquakeInfoBinding.bind(infoBindingView);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_new;
      LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new ItemEarthquakeInfoDetialBinding((LinearLayout) rootView, infoBinding, list, llNew, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
