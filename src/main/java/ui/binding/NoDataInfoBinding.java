/*
 * Binds an already inflated info panel with a RelativeLayout root, keeping its background image
 * and three text views. bind looks up nine ids in a fixed order inside a labelled block. The first
 * null result breaks out with id still naming that lookup, and the code after the block throws a
 * NullPointerException with its resource name.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

public final class NoDataInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDetail1;

  @NonNull
  public final TextView tvDetail2;

  @NonNull
  public final TextView tvTotal;

  /**
   * tvDetail1, tvDetail2 and tvTotal share the TextView type, so an argument placed in the wrong
   * slot compiles and binds the wrong text.
   */
  public NoDataInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvDetail1, @NonNull TextView tvDetail2, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The no-data views and the containers checked here are required for binding to succeed; a
      // layout lacking any of them fails with its id named.
      id = R.id.iv_no_data;
      ImageView ivNoData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_content_info;
      LinearLayout llContentInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContentInfo == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before rl_content,
      // tv_detail1 and the later ids are checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_detail1;
      TextView tvDetail1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_detail2;
      TextView tvDetail2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new NoDataInfoBinding(rootView2, ivBg, tvDetail1, tvDetail2, tvTotal);
    }
    // If every view but tv_total is present, id was last set to tv_total and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
