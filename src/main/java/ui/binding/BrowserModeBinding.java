package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class BrowserModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bigMode;

  @NonNull
  public final TextView browserDesc;

  @NonNull
  public final AppCompatImageView ivBig;

  @NonNull
  public final AppCompatImageView ivNo;

  @NonNull
  public final LinearLayout noMode;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvNo;

  public BrowserModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bigMode,
      @NonNull TextView browserDesc,
      @NonNull AppCompatImageView ivBig,
      @NonNull AppCompatImageView ivNo,
      @NonNull LinearLayout noMode,
      @NonNull TextView tvBig,
      @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.bigMode = bigMode;
    this.browserDesc = browserDesc;
    this.ivBig = ivBig;
    this.ivNo = ivNo;
    this.noMode = noMode;
    this.tvBig = tvBig;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.big_mode;
      LinearLayout bigMode = ViewBindings.findChildViewById(rootView, id);
      if (bigMode == null) {
        break missingId;
      }

      id = R.id.browser_desc;
      TextView browserDesc = ViewBindings.findChildViewById(rootView, id);
      if (browserDesc == null) {
        break missingId;
      }

      id = R.id.iv_big;
      AppCompatImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_no;
      AppCompatImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.no_mode;
      LinearLayout noMode = ViewBindings.findChildViewById(rootView, id);
      if (noMode == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      return new BrowserModeBinding((ConstraintLayout) rootView, bigMode, browserDesc, ivBig, ivNo, noMode, tvBig, tvNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
