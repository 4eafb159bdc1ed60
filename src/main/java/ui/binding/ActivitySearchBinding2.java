package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivitySearchBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cachedPosition;

  @NonNull
  public final EditText clearInputs;

  @NonNull
  public final View itemCount;

  @NonNull
  public final RecyclerView list;

  public ActivitySearchBinding2(@NonNull ConstraintLayout rootView,
      @NonNull View cachedPosition,
      @NonNull EditText clearInputs,
      @NonNull View itemCount,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.cachedPosition = cachedPosition;
    this.clearInputs = clearInputs;
    this.itemCount = itemCount;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cached_position;
      View cachedPosition = ViewBindings.findChildViewById(rootView, id);
      if (cachedPosition == null) {
        break missingId;
      }

      id = R.id.clear_inputs;
      EditText clearInputs = ViewBindings.findChildViewById(rootView, id);
      if (clearInputs == null) {
        break missingId;
      }

      id = R.id.item_count;
      View itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivitySearchBinding2((ConstraintLayout) rootView, cachedPosition, clearInputs, itemCount, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
