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

public final class DialogReportCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvIntegrity;

  @NonNull
  public final TextView tvSafety;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvViolence;

  public DialogReportCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull TextView tvContent,
      @NonNull TextView tvHide,
      @NonNull TextView tvIntegrity,
      @NonNull TextView tvSafety,
      @NonNull TextView tvTip,
      @NonNull TextView tvViolence) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.tvContent = tvContent;
    this.tvHide = tvHide;
    this.tvIntegrity = tvIntegrity;
    this.tvSafety = tvSafety;
    this.tvTip = tvTip;
    this.tvViolence = tvViolence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_integrity;
      TextView tvIntegrity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_safety;
      TextView tvSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvSafety == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_violence;
      TextView tvViolence = ViewBindings.findChildViewById(rootView, id);
      if (tvViolence == null) {
        break missingId;
      }

      return new DialogReportCommentBinding((ConstraintLayout) rootView, actionClose, tvContent, tvHide, tvIntegrity, tvSafety, tvTip, tvViolence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
