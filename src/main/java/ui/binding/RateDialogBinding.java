package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionRateGp;

  @NonNull
  public final View actionSubmit;

  @NonNull
  public final View contentView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final NestedScrollView scrollView;

  public RateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionRateGp,
      @NonNull View actionSubmit,
      @NonNull View contentView,
      @NonNull EditText editContent,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.actionRateGp = actionRateGp;
    this.actionSubmit = actionSubmit;
    this.contentView = contentView;
    this.editContent = editContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_rate_gp;
      View actionRateGp = ViewBindings.findChildViewById(rootView, id);
      if (actionRateGp == null) {
        break missingId;
      }

      id = R.id.action_submit;
      View actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new RateDialogBinding((ConstraintLayout) rootView, actionRateGp, actionSubmit, contentView, editContent, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
