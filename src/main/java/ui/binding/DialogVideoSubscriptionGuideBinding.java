package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class DialogVideoSubscriptionGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAction;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final MotionLayout motionSub;

  @NonNull
  public final TextView tvBecomeVipTitle;

  @NonNull
  public final TextView textFeature1;

  @NonNull
  public final TextView textFeature2;

  @NonNull
  public final TextView textFeature3;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvVipSubTitle;

  public DialogVideoSubscriptionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAction,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivUp,
      @NonNull MotionLayout motionSub,
      @NonNull TextView tvBecomeVipTitle,
      @NonNull TextView textFeature1,
      @NonNull TextView textFeature2,
      @NonNull TextView textFeature3,
      @NonNull TextView tvApp,
      @NonNull TextView tvContinue,
      @NonNull TextView tvUp,
      @NonNull TextView tvVipSubTitle) {
    this.rootView = rootView;
    this.cardAction = cardAction;
    this.clContent = clContent;
    this.ivUp = ivUp;
    this.motionSub = motionSub;
    this.tvBecomeVipTitle = tvBecomeVipTitle;
    this.textFeature1 = textFeature1;
    this.textFeature2 = textFeature2;
    this.textFeature3 = textFeature3;
    this.tvApp = tvApp;
    this.tvContinue = tvContinue;
    this.tvUp = tvUp;
    this.tvVipSubTitle = tvVipSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSubscriptionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSubscriptionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_subscription_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSubscriptionGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_action;
      MaterialCardView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_up;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.motion_sub;
      MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
      if (motionSub == null) {
        break missingId;
      }

      id = R.id.text_become_vip_title;
      TextView tvBecomeVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeVipTitle == null) {
        break missingId;
      }

      id = R.id.text_feature_1;
      TextView textFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature1 == null) {
        break missingId;
      }

      id = R.id.text_feature_2;
      TextView textFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature2 == null) {
        break missingId;
      }

      id = R.id.text_feature_3;
      TextView textFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature3 == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_title;
      TextView tvVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSubTitle == null) {
        break missingId;
      }

      return new DialogVideoSubscriptionGuideBinding((ConstraintLayout) rootView, cardAction, clContent, ivUp, motionSub, tvBecomeVipTitle, textFeature1, textFeature2, textFeature3, tvApp, tvContinue, tvUp, tvVipSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
