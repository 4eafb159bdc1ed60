package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommentMenuDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlockUser;

  @NonNull
  public final LinearLayout llBlockUser;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llReportUser;

  @NonNull
  public final View menu;

  @NonNull
  public final View open;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvReportUser;

  public CommentMenuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBlockUser,
      @NonNull LinearLayout llBlockUser,
      @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llReport,
      @NonNull LinearLayout llReportUser,
      @NonNull View menu,
      @NonNull View open,
      @NonNull TextView tvBlock,
      @NonNull TextView tvReportUser) {
    this.rootView = rootView;
    this.ivBlockUser = ivBlockUser;
    this.llBlockUser = llBlockUser;
    this.llCopy = llCopy;
    this.llReport = llReport;
    this.llReportUser = llReportUser;
    this.menu = menu;
    this.open = open;
    this.tvBlock = tvBlock;
    this.tvReportUser = tvReportUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMenuDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_block_user;
      ImageView ivBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockUser == null) {
        break missingId;
      }

      id = R.id.ll_block_user;
      LinearLayout llBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (llBlockUser == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_report_user;
      LinearLayout llReportUser = ViewBindings.findChildViewById(rootView, id);
      if (llReportUser == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.open;
      View open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_report_user;
      TextView tvReportUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReportUser == null) {
        break missingId;
      }

      return new CommentMenuDialogBinding((ConstraintLayout) rootView, ivBlockUser, llBlockUser, llCopy, llReport, llReportUser, menu, open, tvBlock, tvReportUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
