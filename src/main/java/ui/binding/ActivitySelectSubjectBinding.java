package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivitySelectSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView listHot;

  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvHotTip;

  public ActivitySelectSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etKey,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch,
      @NonNull RecyclerView listHot,
      @NonNull RecyclerView listSearch,
      @NonNull LinearLayout llBtn,
      @NonNull TextView tvEmptyView,
      @NonNull TextView tvHotTip) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.listHot = listHot;
    this.listSearch = listSearch;
    this.llBtn = llBtn;
    this.tvEmptyView = tvEmptyView;
    this.tvHotTip = tvHotTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.list_hot;
      RecyclerView listHot = ViewBindings.findChildViewById(rootView, id);
      if (listHot == null) {
        break missingId;
      }

      id = R.id.list_search;
      RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_hot_tip;
      TextView tvHotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTip == null) {
        break missingId;
      }

      return new ActivitySelectSubjectBinding((LinearLayout) rootView, etKey, ivBack, ivSearch, listHot, listSearch, llBtn, tvEmptyView, tvHotTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
