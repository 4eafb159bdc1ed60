package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PopupBonusTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View onSingleClick;

  public PopupBonusTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View onSingleClick) {
    this.rootView = rootView;
    this.onSingleClick = onSingleClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBonusTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBonusTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_bonus_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBonusTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.on_single_click;
      View onSingleClick = ViewBindings.findChildViewById(rootView, id);
      if (onSingleClick == null) {
        break missingId;
      }

      return new PopupBonusTipBinding((ConstraintLayout) rootView, onSingleClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
