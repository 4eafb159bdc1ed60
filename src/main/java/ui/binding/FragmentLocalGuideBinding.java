package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentLocalGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputCityKey;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final TextView tvTopCityTip;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvTopTipSmall;

  public FragmentLocalGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputCityKey,
      @NonNull ImageView ivBtn,
      @NonNull RecyclerView rvCityList,
      @NonNull TextView tvTopCityTip,
      @NonNull TextView tvTopTip,
      @NonNull TextView tvTopTipSmall) {
    this.rootView = rootView;
    this.inputCityKey = inputCityKey;
    this.ivBtn = ivBtn;
    this.rvCityList = rvCityList;
    this.tvTopCityTip = tvTopCityTip;
    this.tvTopTip = tvTopTip;
    this.tvTopTipSmall = tvTopTipSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_city_key;
      EditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
      if (inputCityKey == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.tv_top_city_tip;
      TextView tvTopCityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopCityTip == null) {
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

      return new FragmentLocalGuideBinding((ConstraintLayout) rootView, inputCityKey, ivBtn, rvCityList, tvTopCityTip, tvTopTip, tvTopTipSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
