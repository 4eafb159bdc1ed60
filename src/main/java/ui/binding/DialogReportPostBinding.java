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

public final class DialogReportPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clAppeal;

  @NonNull
  public final View clReason;

  @NonNull
  public final TextView tvReason;

  public DialogReportPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clAppeal,
      @NonNull View clReason,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.clAppeal = clAppeal;
    this.clReason = clReason;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_appeal;
      View clAppeal = ViewBindings.findChildViewById(rootView, id);
      if (clAppeal == null) {
        break missingId;
      }

      id = R.id.cl_reason;
      View clReason = ViewBindings.findChildViewById(rootView, id);
      if (clReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      return new DialogReportPostBinding((ConstraintLayout) rootView, clAppeal, clReason, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
