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
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;

public final class NoAdTipNextDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton mbExit;

  @NonNull
  public final MaterialButton mbWatchAd;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogContent1;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvUnit;

  public NoAdTipNextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content,
      @NonNull MaterialButton mbExit,
      @NonNull MaterialButton mbWatchAd,
      @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogContent1,
      @NonNull TextView tvDialogTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.content = content;
    this.mbExit = mbExit;
    this.mbWatchAd = mbWatchAd;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogContent1 = tvDialogContent1;
    this.tvDialogTitle = tvDialogTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAdTipNextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAdTipNextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_ad_tip_next_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAdTipNextDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mb_exit;
      MaterialButton mbExit = ViewBindings.findChildViewById(rootView, id);
      if (mbExit == null) {
        break missingId;
      }

      id = R.id.mb_watch_ad;
      MaterialButton mbWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (mbWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content1;
      TextView tvDialogContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new NoAdTipNextDialogBinding((ConstraintLayout) rootView, content, mbExit, mbWatchAd, tvDialogContent, tvDialogContent1, tvDialogTitle, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
