package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogAdBlockAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View content;

  @NonNull
  public final View mbVip;

  @NonNull
  public final View mbWatchAd;

  @NonNull
  public final TextView textFeature1;

  @NonNull
  public final TextView textFeature2;

  @NonNull
  public final TextView textFeature3;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final TextView tvReward1;

  @NonNull
  public final TextView tvReward2;

  @NonNull
  public final TextView tvReward3;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvStatus3;

  public DialogAdBlockAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull View content,
      @NonNull View mbVip,
      @NonNull View mbWatchAd,
      @NonNull TextView textFeature1,
      @NonNull TextView textFeature2,
      @NonNull TextView textFeature3,
      @NonNull TextView tvTip,
      @NonNull LinearLayout llItem1,
      @NonNull LinearLayout llItem2,
      @NonNull LinearLayout llItem3,
      @NonNull TextView tvReward1,
      @NonNull TextView tvReward2,
      @NonNull TextView tvReward3,
      @NonNull TextView tvStatus1,
      @NonNull TextView tvStatus2,
      @NonNull TextView tvStatus3) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.content = content;
    this.mbVip = mbVip;
    this.mbWatchAd = mbWatchAd;
    this.textFeature1 = textFeature1;
    this.textFeature2 = textFeature2;
    this.textFeature3 = textFeature3;
    this.tvTip = tvTip;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.tvReward1 = tvReward1;
    this.tvReward2 = tvReward2;
    this.tvReward3 = tvReward3;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBlockAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBlockAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_blockads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBlockAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mb_vip;
      View mbVip = ViewBindings.findChildViewById(rootView, id);
      if (mbVip == null) {
        break missingId;
      }

      id = R.id.mb_watch_ad;
      View mbWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (mbWatchAd == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.tv_reward1;
      TextView tvReward1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward1 == null) {
        break missingId;
      }

      id = R.id.tv_reward2;
      TextView tvReward2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward2 == null) {
        break missingId;
      }

      id = R.id.tv_reward3;
      TextView tvReward3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward3 == null) {
        break missingId;
      }

      id = R.id.tv_status1;
      TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_status2;
      TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_status3;
      TextView tvStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus3 == null) {
        break missingId;
      }

      return new DialogAdBlockAdsBinding((ConstraintLayout) rootView, actionClose, content, mbVip, mbWatchAd, textFeature1, textFeature2, textFeature3, tvTip, llItem1, llItem2, llItem3, tvReward1, tvReward2, tvReward3, tvStatus1, tvStatus2, tvStatus3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
