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

public final class DialogAddRewardsCenterWidgetTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final PointsRecordBinding layoutPoints;

  @NonNull
  public final View tvAdd;

  @NonNull
  public final View tvMore;

  public DialogAddRewardsCenterWidgetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull PointsRecordBinding layoutPoints,
      @NonNull View tvAdd,
      @NonNull View tvMore) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.layoutPoints = layoutPoints;
    this.tvAdd = tvAdd;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddRewardsCenterWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddRewardsCenterWidgetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_rewards_center_widget_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRewardsCenterWidgetTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.layout_points;
      View layoutPointsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointsView == null) {
        break missingId;
      }
      PointsRecordBinding layoutPoints = PointsRecordBinding.bind(layoutPointsView);

      id = R.id.tv_add;
      View tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_more;
      View tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new DialogAddRewardsCenterWidgetTipBinding((ConstraintLayout) rootView, actionClose, layoutPoints, tvAdd, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
