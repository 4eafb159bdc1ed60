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
import com.telrenia.android.localnews.widget.HRecyclerView;

public final class LocalHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HRecyclerView localServiceList;

  public LocalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull HRecyclerView localServiceList) {
    this.rootView = rootView;
    this.localServiceList = localServiceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.local_service_list;
      HRecyclerView localServiceList = ViewBindings.findChildViewById(rootView, id);
      if (localServiceList == null) {
        break missingId;
      }

      return new LocalHeaderBinding((LinearLayout) rootView, localServiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
