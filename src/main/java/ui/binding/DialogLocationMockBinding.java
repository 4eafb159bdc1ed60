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

public final class DialogLocationMockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLocation1;

  @NonNull
  public final TextView btnLocation2;

  @NonNull
  public final TextView btnLocation3;

  @NonNull
  public final TextView btnOk;

  public DialogLocationMockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLocation1,
      @NonNull TextView btnLocation2,
      @NonNull TextView btnLocation3,
      @NonNull TextView btnOk) {
    this.rootView = rootView;
    this.btnLocation1 = btnLocation1;
    this.btnLocation2 = btnLocation2;
    this.btnLocation3 = btnLocation3;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationMockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_mock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationMockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_location1;
      TextView btnLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation1 == null) {
        break missingId;
      }

      id = R.id.btn_location2;
      TextView btnLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation2 == null) {
        break missingId;
      }

      id = R.id.btn_location3;
      TextView btnLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation3 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new DialogLocationMockBinding((ConstraintLayout) rootView, btnLocation1, btnLocation2, btnLocation3, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
