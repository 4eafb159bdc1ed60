package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NoticePermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View actionOpen;

  @NonNull
  public final View cancelled;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final View string;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LottieAnimationView ivFire;

  @NonNull
  public final LottieAnimationView ivLocationTip;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvTopTipSmall;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View delayedView;

  public NoticePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull View actionOpen,
      @NonNull View cancelled,
      @NonNull TextView closeText,
      @NonNull TextView skipText,
      @NonNull View string,
      @NonNull ImageView ivArrowUp,
      @NonNull ImageView ivBg,
      @NonNull LottieAnimationView ivFire,
      @NonNull LottieAnimationView ivLocationTip,
      @NonNull LinearLayout llLocation,
      @NonNull TextView tvTopTip,
      @NonNull TextView tvTopTipSmall, @NonNull TextView countdownText,
      @NonNull View delayedView) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionOpen = actionOpen;
    this.cancelled = cancelled;
    this.closeText = closeText;
    this.skipText = skipText;
    this.string = string;
    this.ivArrowUp = ivArrowUp;
    this.ivBg = ivBg;
    this.ivFire = ivFire;
    this.ivLocationTip = ivLocationTip;
    this.llLocation = llLocation;
    this.tvTopTip = tvTopTip;
    this.tvTopTipSmall = tvTopTipSmall;
    this.countdownText = countdownText;
    this.delayedView = delayedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notice_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticePermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_open;
      View actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      id = R.id.cancelled;
      View cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      id = R.id.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.string;
      View string = ViewBindings.findChildViewById(rootView, id);
      if (string == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      LottieAnimationView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.iv_location_tip;
      LottieAnimationView ivLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationTip == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tv_top_tip_small;
      TextView tvTopTipSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTipSmall == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.delayed_view;
      View delayedView = ViewBindings.findChildViewById(rootView, id);
      if (delayedView == null) {
        break missingId;
      }

      return new NoticePermissionBinding((ConstraintLayout) rootView, actionClose, actionOpen, cancelled, closeText, skipText, string, ivArrowUp, ivBg, ivFire, ivLocationTip, llLocation, tvTopTip, tvTopTipSmall, countdownText, delayedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
