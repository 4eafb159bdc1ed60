package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class BigRewardsCenterWidgetTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCurrencyValue;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTodayPoints;

  public BigRewardsCenterWidgetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCurrencyValue, @NonNull TextView tvPoints,
      @NonNull TextView tvTodayPoints) {
    this.rootView = rootView;
    this.tvCurrencyValue = tvCurrencyValue;
    this.tvPoints = tvPoints;
    this.tvTodayPoints = tvTodayPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigRewardsCenterWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigRewardsCenterWidgetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_rewards_center_widget_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigRewardsCenterWidgetTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_currency_value;
      TextView tvCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_today_points;
      TextView tvTodayPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPoints == null) {
        break missingId;
      }

      return new BigRewardsCenterWidgetTipBinding((ConstraintLayout) rootView, tvCurrencyValue,
          tvPoints, tvTodayPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
