package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class ItemElectionScheduleTodayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAlarm;

  @NonNull
  public final MaterialCardView cardDay;

  @NonNull
  public final MaterialCardView cardMonth;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View line;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView scheduleName;

  @NonNull
  public final TextView status;

  public ItemElectionScheduleTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAlarm,
      @NonNull MaterialCardView cardDay,
      @NonNull MaterialCardView cardMonth,
      @NonNull LinearLayoutCompat container,
      @NonNull TextView day,
      @NonNull TextView desc,
      @NonNull View line,
      @NonNull TextView month,
      @NonNull TextView scheduleName,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.cardDay = cardDay;
    this.cardMonth = cardMonth;
    this.container = container;
    this.day = day;
    this.desc = desc;
    this.line = line;
    this.month = month;
    this.scheduleName = scheduleName;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionScheduleTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionScheduleTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_schedule_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionScheduleTodayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_alarm;
      MaterialButton btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.card_day;
      MaterialCardView cardDay = ViewBindings.findChildViewById(rootView, id);
      if (cardDay == null) {
        break missingId;
      }

      id = R.id.card_month;
      MaterialCardView cardMonth = ViewBindings.findChildViewById(rootView, id);
      if (cardMonth == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.schedule_name;
      TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemElectionScheduleTodayBinding((ConstraintLayout) rootView, btnAlarm, cardDay, cardMonth, container, day, desc, line, month, scheduleName, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
