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
  public final View com;

  @NonNull
  public final View event;

  @NonNull
  public final View guide;

  @NonNull
  public final View guideClickableSpan;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final View not;

  @NonNull
  public final View t;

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
      @NonNull View com,
      @NonNull View event,
      @NonNull View guide,
      @NonNull View guideClickableSpan,
      @NonNull TextView guideText,
      @NonNull View not,
      @NonNull View t,
      @NonNull TextView tvContent,
      @NonNull TextView tvHide,
      @NonNull TextView tvIntegrity,
      @NonNull TextView tvSafety,
      @NonNull TextView tvTip,
      @NonNull TextView tvViolence) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.com = com;
    this.event = event;
    this.guide = guide;
    this.guideClickableSpan = guideClickableSpan;
    this.guideText = guideText;
    this.not = not;
    this.t = t;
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

      id = R.id.com;
      View com = ViewBindings.findChildViewById(rootView, id);
      if (com == null) {
        break missingId;
      }

      id = R.id.event;
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_clickable_span;
      View guideClickableSpan = ViewBindings.findChildViewById(rootView, id);
      if (guideClickableSpan == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.not;
      View not = ViewBindings.findChildViewById(rootView, id);
      if (not == null) {
        break missingId;
      }

      id = R.id.t;
      View t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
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

      return new DialogReportCommentBinding((ConstraintLayout) rootView, actionClose, com, event, guide, guideClickableSpan, guideText, not, t, tvContent, tvHide, tvIntegrity, tvSafety, tvTip, tvViolence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
