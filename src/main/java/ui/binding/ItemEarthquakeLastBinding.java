package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemEarthquakeLastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EarthquakeInfoBinding infoBinding;

  public ItemEarthquakeLastBinding(@NonNull LinearLayout rootView,
      @NonNull EarthquakeInfoBinding infoBinding) {
    this.rootView = rootView;
    this.infoBinding = infoBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarthquakeLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarthquakeLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_earthquake_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarthquakeLastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_binding;
      View infoBindingView = ViewBindings.findChildViewById(rootView, id);
      if (infoBindingView == null) {
        break missingId;
      }
      EarthquakeInfoBinding infoBinding = EarthquakeInfoBinding.bind(infoBindingView);

      return new ItemEarthquakeLastBinding((LinearLayout) rootView, infoBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
