package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final CardView cardAction;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final View eventBus;

  @NonNull
  public final View featureItem2;

  @NonNull
  public final View finished;

  @NonNull
  public final View finishes;

  @NonNull
  public final ImageView ivWeeklyPurchased;

  @NonNull
  public final ImageView ivYearlyPurchased;

  @NonNull
  public final View layoutReward;

  @NonNull
  public final MaterialCardView layoutWeeklyVip;

  @NonNull
  public final MaterialCardView layoutYearlyVip;

  @NonNull
  public final View manage;

  @NonNull
  public final SwipeRefreshLayout mbRefresh;

  @NonNull
  public final View mbRestore;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final MotionLayout motionSub;

  @NonNull
  public final View option;

  @NonNull
  public final View outcome;

  @NonNull
  public final TextView privacyService;

  @NonNull
  public final View ran;

  @NonNull
  public final View span;

  @NonNull
  public final View ssb;

  @NonNull
  public final View str;

  @NonNull
  public final View string;

  @NonNull
  public final View tagFreeTrial;

  @NonNull
  public final View tap;

  @NonNull
  public final View taps;

  @NonNull
  public final View terms;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textBecomeVipTitle;

  @NonNull
  public final TextView textFeature1;

  @NonNull
  public final TextView textFeature2;

  @NonNull
  public final TextView textFeature3;

  @NonNull
  public final TextView textWeeklyVipDaysValue;

  @NonNull
  public final TextView textWeeklyVipPrice;

  @NonNull
  public final TextView textWeeklyVipTitle;

  @NonNull
  public final TextView textYearlyVipDaysValue;

  @NonNull
  public final TextView textYearlyVipPrice;

  @NonNull
  public final TextView textYearlyVipTitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView trialText;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvRemain;

  public ProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton,
      @NonNull View bottomBar,
      @NonNull CardView cardAction,
      @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clLoading,
      @NonNull View eventBus,
      @NonNull View featureItem2,
      @NonNull View finished,
      @NonNull View finishes,
      @NonNull ImageView ivWeeklyPurchased,
      @NonNull ImageView ivYearlyPurchased,
      @NonNull View layoutReward,
      @NonNull MaterialCardView layoutWeeklyVip,
      @NonNull MaterialCardView layoutYearlyVip,
      @NonNull View manage,
      @NonNull SwipeRefreshLayout mbRefresh,
      @NonNull View mbRestore,
      @NonNull MotionLayout motionLayout,
      @NonNull MotionLayout motionSub,
      @NonNull View option,
      @NonNull View outcome,
      @NonNull TextView privacyService,
      @NonNull View ran,
      @NonNull View span,
      @NonNull View ssb,
      @NonNull View str,
      @NonNull View string,
      @NonNull View tagFreeTrial,
      @NonNull View tap,
      @NonNull View taps,
      @NonNull View terms,
      @NonNull TextView text,
      @NonNull TextView textBecomeVipTitle,
      @NonNull TextView textFeature1,
      @NonNull TextView textFeature2,
      @NonNull TextView textFeature3,
      @NonNull TextView textWeeklyVipDaysValue,
      @NonNull TextView textWeeklyVipPrice,
      @NonNull TextView textWeeklyVipTitle,
      @NonNull TextView textYearlyVipDaysValue,
      @NonNull TextView textYearlyVipPrice,
      @NonNull TextView textYearlyVipTitle,
      @NonNull TextView titleText,
      @NonNull TextView trialText,
      @NonNull TextView tvContinue,
      @NonNull TextView tvRemain) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomBar = bottomBar;
    this.cardAction = cardAction;
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.clLoading = clLoading;
    this.eventBus = eventBus;
    this.featureItem2 = featureItem2;
    this.finished = finished;
    this.finishes = finishes;
    this.ivWeeklyPurchased = ivWeeklyPurchased;
    this.ivYearlyPurchased = ivYearlyPurchased;
    this.layoutReward = layoutReward;
    this.layoutWeeklyVip = layoutWeeklyVip;
    this.layoutYearlyVip = layoutYearlyVip;
    this.manage = manage;
    this.mbRefresh = mbRefresh;
    this.mbRestore = mbRestore;
    this.motionLayout = motionLayout;
    this.motionSub = motionSub;
    this.option = option;
    this.outcome = outcome;
    this.privacyService = privacyService;
    this.ran = ran;
    this.span = span;
    this.ssb = ssb;
    this.str = str;
    this.string = string;
    this.tagFreeTrial = tagFreeTrial;
    this.tap = tap;
    this.taps = taps;
    this.terms = terms;
    this.text = text;
    this.textBecomeVipTitle = textBecomeVipTitle;
    this.textFeature1 = textFeature1;
    this.textFeature2 = textFeature2;
    this.textFeature3 = textFeature3;
    this.textWeeklyVipDaysValue = textWeeklyVipDaysValue;
    this.textWeeklyVipPrice = textWeeklyVipPrice;
    this.textWeeklyVipTitle = textWeeklyVipTitle;
    this.textYearlyVipDaysValue = textYearlyVipDaysValue;
    this.textYearlyVipPrice = textYearlyVipPrice;
    this.textYearlyVipTitle = textYearlyVipTitle;
    this.titleText = titleText;
    this.trialText = trialText;
    this.tvContinue = tvContinue;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.card_action;
      CardView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.event_bus;
      View eventBus = ViewBindings.findChildViewById(rootView, id);
      if (eventBus == null) {
        break missingId;
      }

      id = R.id.feature_item2;
      View featureItem2 = ViewBindings.findChildViewById(rootView, id);
      if (featureItem2 == null) {
        break missingId;
      }

      id = R.id.finished;
      View finished = ViewBindings.findChildViewById(rootView, id);
      if (finished == null) {
        break missingId;
      }

      id = R.id.finishes;
      View finishes = ViewBindings.findChildViewById(rootView, id);
      if (finishes == null) {
        break missingId;
      }

      id = R.id.iv_weekly_purchased;
      ImageView ivWeeklyPurchased = ViewBindings.findChildViewById(rootView, id);
      if (ivWeeklyPurchased == null) {
        break missingId;
      }

      id = R.id.iv_yearly_purchased;
      ImageView ivYearlyPurchased = ViewBindings.findChildViewById(rootView, id);
      if (ivYearlyPurchased == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      View layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layout_weekly_vip;
      MaterialCardView layoutWeeklyVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklyVip == null) {
        break missingId;
      }

      id = R.id.layout_yearly_vip;
      MaterialCardView layoutYearlyVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearlyVip == null) {
        break missingId;
      }

      id = R.id.manage;
      View manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.mb_refresh;
      SwipeRefreshLayout mbRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mbRefresh == null) {
        break missingId;
      }

      id = R.id.mb_restore;
      View mbRestore = ViewBindings.findChildViewById(rootView, id);
      if (mbRestore == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.motion_sub;
      MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
      if (motionSub == null) {
        break missingId;
      }

      id = R.id.option;
      View option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.outcome;
      View outcome = ViewBindings.findChildViewById(rootView, id);
      if (outcome == null) {
        break missingId;
      }

      id = R.id.privacy_service;
      TextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }

      id = R.id.ran;
      View ran = ViewBindings.findChildViewById(rootView, id);
      if (ran == null) {
        break missingId;
      }

      id = R.id.span;
      View span = ViewBindings.findChildViewById(rootView, id);
      if (span == null) {
        break missingId;
      }

      id = R.id.ssb;
      View ssb = ViewBindings.findChildViewById(rootView, id);
      if (ssb == null) {
        break missingId;
      }

      id = R.id.str;
      View str = ViewBindings.findChildViewById(rootView, id);
      if (str == null) {
        break missingId;
      }

      id = R.id.string;
      View string = ViewBindings.findChildViewById(rootView, id);
      if (string == null) {
        break missingId;
      }

      id = R.id.tag_free_trial;
      View tagFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tagFreeTrial == null) {
        break missingId;
      }

      id = R.id.tap;
      View tap = ViewBindings.findChildViewById(rootView, id);
      if (tap == null) {
        break missingId;
      }

      id = R.id.taps;
      View taps = ViewBindings.findChildViewById(rootView, id);
      if (taps == null) {
        break missingId;
      }

      id = R.id.terms;
      View terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_become_vip_title;
      TextView textBecomeVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBecomeVipTitle == null) {
        break missingId;
      }

      id = R.id.text_feature1;
      TextView textFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature1 == null) {
        break missingId;
      }

      id = R.id.text_feature2;
      TextView textFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature2 == null) {
        break missingId;
      }

      id = R.id.text_feature3;
      TextView textFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature3 == null) {
        break missingId;
      }

      id = R.id.text_weekly_vip_days_value;
      TextView textWeeklyVipDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyVipDaysValue == null) {
        break missingId;
      }

      id = R.id.text_weekly_vip_price;
      TextView textWeeklyVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyVipPrice == null) {
        break missingId;
      }

      id = R.id.text_weekly_vip_title;
      TextView textWeeklyVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWeeklyVipTitle == null) {
        break missingId;
      }

      id = R.id.text_yearly_vip_days_value;
      TextView textYearlyVipDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (textYearlyVipDaysValue == null) {
        break missingId;
      }

      id = R.id.text_yearly_vip_price;
      TextView textYearlyVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (textYearlyVipPrice == null) {
        break missingId;
      }

      id = R.id.text_yearly_vip_title;
      TextView textYearlyVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (textYearlyVipTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.trial_text;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      return new ProductBinding((ConstraintLayout) rootView, actionButton, bottomBar, cardAction, clContent, clEmpty, clLoading, eventBus, featureItem2, finished, finishes, ivWeeklyPurchased, ivYearlyPurchased, layoutReward, layoutWeeklyVip, layoutYearlyVip, manage, mbRefresh, mbRestore, motionLayout, motionSub, option, outcome, privacyService, ran, span, ssb, str, string, tagFreeTrial, tap, taps, terms, text, textBecomeVipTitle, textFeature1, textFeature2, textFeature3, textWeeklyVipDaysValue, textWeeklyVipPrice, textWeeklyVipTitle, textYearlyVipDaysValue, textYearlyVipPrice, textYearlyVipTitle, titleText, trialText, tvContinue, tvRemain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
