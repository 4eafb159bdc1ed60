package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View btnExchange;

  @NonNull
  public final TextView btnExchangeAd;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsOriginalValue;

  @NonNull
  public final TextView tvGoodsValue;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWatchAd;

  public ButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull View btnExchange,
      @NonNull TextView btnExchangeAd,
      @NonNull ImageView ivGoodsImg,
      @NonNull TextView tvGoodsDesc,
      @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsOriginalValue,
      @NonNull TextView tvGoodsValue,
      @NonNull TextView tvTip,
      @NonNull TextView tvWatchAd) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.btnExchange = btnExchange;
    this.btnExchangeAd = btnExchangeAd;
    this.ivGoodsImg = ivGoodsImg;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsOriginalValue = tvGoodsOriginalValue;
    this.tvGoodsValue = tvGoodsValue;
    this.tvTip = tvTip;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      View btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btn_exchange_ad;
      TextView btnExchangeAd = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeAd == null) {
        break missingId;
      }

      id = R.id.iv_goods_img;
      ImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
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

      id = R.id.tv_goods_original_value;
      TextView tvGoodsOriginalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsOriginalValue == null) {
        break missingId;
      }

      id = R.id.tv_goods_value;
      TextView tvGoodsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsValue == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      return new ButtonBinding((ConstraintLayout) rootView, actionClose, btnExchange, btnExchangeAd, ivGoodsImg, tvGoodsDesc, tvGoodsName, tvGoodsOriginalValue, tvGoodsValue, tvTip, tvWatchAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
