/*
 * Builds a points panel binding from a ConstraintLayout root. It holds a record button, a currency
 * value text, a rolling points counter, today's points text and a red-dot view. bind checks seven
 * ids in order and stops at the first one missing. It then throws a NullPointerException naming
 * that id. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.widget.BonusRollingPointsTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PointsRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView recordButton;

  @NonNull
  public final TextView currencyValue;

  @NonNull
  public final BonusRollingPointsTextView pointsTicker;

  @NonNull
  public final TextView todayPoints;

  @NonNull
  public final View recordRedDot;

  public PointsRecordBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView recordButton, @NonNull TextView currencyValue,
      @NonNull BonusRollingPointsTextView pointsTicker, @NonNull TextView todayPoints,
      @NonNull View recordRedDot) {
    this.root = root;
    this.recordButton = recordButton;
    this.currencyValue = currencyValue;
    this.pointsTicker = pointsTicker;
    this.todayPoints = todayPoints;
    this.recordRedDot = recordRedDot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Succeeds only if all seven ids exist under rootView and the root is a ConstraintLayout. There
   * is no partial result: one missing view means an exception.
   */
  @NonNull
  public static PointsRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing, keeping its id for the error.
    int id;
    missingId: {
      // Lookup order is btn_record, iv_coins, tv_currency_value, tv_my_points, tv_points,
      // tv_today_points, view_record_red_dot. If both iv_coins and tv_points are absent, the
      // message names iv_coins because it is checked first.
      id = R.id.btn_record;
      AppCompatTextView recordButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      AppCompatImageView coins = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.tv_currency_value;
      TextView currencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyValue == null) {
        break missingId;
      }

      id = R.id.tv_my_points;
      TextView myPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myPoints == null) {
        break missingId;
      }

      // The view at tv_points must be a BonusRollingPointsTextView, or the cast throws
      // ClassCastException instead of the missing-view error.
      id = R.id.tv_points;
      BonusRollingPointsTextView pointsTicker = (BonusRollingPointsTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsTicker == null) {
        break missingId;
      }

      id = R.id.tv_today_points;
      TextView todayPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayPoints == null) {
        break missingId;
      }

      id = R.id.view_record_red_dot;
      // No cast is needed, since the field type is plain View. Any view type at this id is
      // accepted.
      View recordRedDot = ViewBindings.findChildViewById(rootView, id);
      if (recordRedDot == null) {
        break missingId;
      }

      // Only five children are passed on, in the constructor's order: button, currency value,
      // points counter, today's points, red dot.
      return new PointsRecordBinding((ConstraintLayout) rootView, recordButton, currencyValue,
          pointsTicker, todayPoints, recordRedDot);
    }
    // id still holds the id of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
