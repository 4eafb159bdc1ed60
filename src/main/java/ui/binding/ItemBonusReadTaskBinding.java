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
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;

public final class ItemBonusReadTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final TextView btnRedeem;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final LinearLayout llTasks;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvCheckinStatus;

  @NonNull
  public final TextView tvCurrencyValue;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginalPoints;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final View viewRecordRedDot;

  public ItemBonusReadTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction,
      @NonNull TextView btnRecord,
      @NonNull TextView btnRedeem,
      @NonNull ImageView ivArrow,
      @NonNull ImageView ivGoodsImg,
      @NonNull LinearLayout llSteps,
      @NonNull LinearLayout llTasks,
      @NonNull LottieAnimationView lottie,
      @NonNull TextView tvCheckinStatus,
      @NonNull TextView tvCurrencyValue,
      @NonNull TextView tvGoodsDesc,
      @NonNull TextView tvGoodsName,
      @NonNull TextView tvOriginalPoints,
      @NonNull TextView tvPoints,
      @NonNull TextView tvSectionTitle,
      @NonNull TextView tvTip,
      @NonNull TextView tvVipTip,
      @NonNull View viewRecordRedDot) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnRecord = btnRecord;
    this.btnRedeem = btnRedeem;
    this.ivArrow = ivArrow;
    this.ivGoodsImg = ivGoodsImg;
    this.llSteps = llSteps;
    this.llTasks = llTasks;
    this.lottie = lottie;
    this.tvCheckinStatus = tvCheckinStatus;
    this.tvCurrencyValue = tvCurrencyValue;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginalPoints = tvOriginalPoints;
    this.tvPoints = tvPoints;
    this.tvSectionTitle = tvSectionTitle;
    this.tvTip = tvTip;
    this.tvVipTip = tvVipTip;
    this.viewRecordRedDot = viewRecordRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusReadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bonus_read_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusReadTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      TextView btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_goods_img;
      ImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.ll_steps;
      LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.ll_tasks;
      LinearLayout llTasks = ViewBindings.findChildViewById(rootView, id);
      if (llTasks == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tv_checkin_status;
      TextView tvCheckinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinStatus == null) {
        break missingId;
      }

      id = R.id.tv_currency_value;
      TextView tvCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_original_points;
      TextView tvOriginalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPoints == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.view_record_red_dot;
      View viewRecordRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordRedDot == null) {
        break missingId;
      }

      return new ItemBonusReadTaskBinding((ConstraintLayout) rootView, btnAction, btnRecord, btnRedeem, ivArrow, ivGoodsImg, llSteps, llTasks, lottie, tvCheckinStatus, tvCurrencyValue, tvGoodsDesc, tvGoodsName, tvOriginalPoints, tvPoints, tvSectionTitle, tvTip, tvVipTip, viewRecordRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
