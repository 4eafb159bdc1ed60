/*
 * Binds an already inflated news row whose root is a LinearLayout, keeping its image, traffic,
 * trend, title and time views. bind checks eleven ids in a fixed order inside a labelled block.
 * Any null result breaks out with id still set to that lookup, and the code after the block turns
 * it into a NullPointerException naming the resource. Only when every lookup succeeds does it
 * return the holder.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

public final class NewsItemBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewsImage;

  @NonNull
  public final TextView tvApproxTraffic;

  @NonNull
  public final TextView tvGoogleTrend;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Four TextView parameters in a row share a type, so their order must match the field each is
   * meant for.
   */
  public NewsItemBinding3(@NonNull LinearLayout rootView, @NonNull ImageView ivNewsImage,
      @NonNull TextView tvApproxTraffic, @NonNull TextView tvGoogleTrend,
      @NonNull TextView tvNewsTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivNewsImage = ivNewsImage;
    this.tvApproxTraffic = tvApproxTraffic;
    this.tvGoogleTrend = tvGoogleTrend;
    this.tvNewsTitle = tvNewsTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding3 bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block skips the return, so reaching the lines after it means a lookup
    // failed; a row lacking ll_no_data exits with id set to ll_no_data and reports that name.
    missingId: {
      id = R.id.iv_news_image;
      ImageView ivNewsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      // This and the other no-data and container ids are required, so a layout lacking any of them
      // fails to bind.
      id = R.id.iv_no_data;
      ImageView ivNoData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_news_item;
      LinearLayout llNewsItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNewsItem == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // The root cast happens before rl_content is looked up. A root that is not a LinearLayout
      // therefore throws ClassCastException here, and no missing-id message is produced for the
      // later ids.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.rl_content;
      LinearLayout rlContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_approx_traffic;
      TextView tvApproxTraffic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApproxTraffic == null) {
        break missingId;
      }

      id = R.id.tv_google_trend;
      TextView tvGoogleTrend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleTrend == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsItemBinding3(rootView2, ivNewsImage, tvApproxTraffic,
          tvGoogleTrend, tvNewsTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
