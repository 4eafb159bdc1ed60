package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemBonusReadStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStepIcon;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepPoints;

  public ItemBonusReadStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStepIcon,
      @NonNull TextView tvStepCount,
      @NonNull TextView tvStepPoints) {
    this.rootView = rootView;
    this.ivStepIcon = ivStepIcon;
    this.tvStepCount = tvStepCount;
    this.tvStepPoints = tvStepPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusReadStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusReadStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bonus_read_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusReadStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_step_icon;
      ImageView ivStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStepIcon == null) {
        break missingId;
      }

      id = R.id.tv_step_count;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tv_step_points;
      TextView tvStepPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvStepPoints == null) {
        break missingId;
      }

      return new ItemBonusReadStepBinding((ConstraintLayout) rootView, ivStepIcon, tvStepCount, tvStepPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
