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

public final class DialogReportUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dismissing;

  @NonNull
  public final View onCancel;

  @NonNull
  public final View onConfirm;

  @NonNull
  public final TextView tvReportName;

  public DialogReportUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dismissing,
      @NonNull View onCancel,
      @NonNull View onConfirm,
      @NonNull TextView tvReportName) {
    this.rootView = rootView;
    this.dismissing = dismissing;
    this.onCancel = onCancel;
    this.onConfirm = onConfirm;
    this.tvReportName = tvReportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dismissing;
      View dismissing = ViewBindings.findChildViewById(rootView, id);
      if (dismissing == null) {
        break missingId;
      }

      id = R.id.on_cancel;
      View onCancel = ViewBindings.findChildViewById(rootView, id);
      if (onCancel == null) {
        break missingId;
      }

      id = R.id.on_confirm;
      View onConfirm = ViewBindings.findChildViewById(rootView, id);
      if (onConfirm == null) {
        break missingId;
      }

      id = R.id.tv_report_name;
      TextView tvReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportName == null) {
        break missingId;
      }

      return new DialogReportUserBinding((ConstraintLayout) rootView, dismissing, onCancel, onConfirm, tvReportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
