/*
 * Binds a search header with a LinearLayout root: a search card holding a text switcher, a VIP
 * card, post and start cards, tip and VIP images, two red-dot views and the remainAdDurationText
 * label. bind looks up thirteen children by id in a fixed order and keeps eleven of them as fields
 * alongside the root. It throws a NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.SearchTextSwitcher;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView clPost;

  @NonNull
  public final CardView clStart;

  @NonNull
  public final AppCompatImageView ivStartTip;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final CardView llSearch;

  /**
   * Typed as plain View, so bind does no cast for it and accepts any view class under
   * post_red_dot; vRedDot works the same way.
   */
  @NonNull
  public final View postRedDot;

  @NonNull
  public final TextView remainAdDurationText;

  @NonNull
  public final AppCompatTextView startTipText;

  /**
   * vipCard is declared after startTipText, but it comes second in the constructor, right after
   * the root, matching the order in which bind finds it.
   */
  @NonNull
  public final CardView vipCard;

  @NonNull
  public final SearchTextSwitcher suggestionSwitcher;

  @NonNull
  public final View vRedDot;

  /**
   * Four parameters are CardView and two are plain View, so a swapped pair within either group
   * still compiles.
   */
  public SearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull CardView vipCard,
      @NonNull CardView clPost, @NonNull CardView clStart, @NonNull AppCompatImageView ivStartTip,
      @NonNull AppCompatImageView ivVip, @NonNull CardView llSearch, @NonNull View postRedDot,
      @NonNull TextView remainAdDurationText, @NonNull AppCompatTextView startTipText,
      @NonNull SearchTextSwitcher suggestionSwitcher, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.vipCard = vipCard;
    this.clPost = clPost;
    this.clStart = clStart;
    this.ivStartTip = ivStartTip;
    this.ivVip = ivVip;
    this.llSearch = llSearch;
    this.postRedDot = postRedDot;
    this.remainAdDurationText = remainAdDurationText;
    this.startTipText = startTipText;
    this.suggestionSwitcher = suggestionSwitcher;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must already hold the inflated layout and must be a LinearLayout. Otherwise the final
   * cast throws ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any check leaves this block with id set to the failed lookup, skipping the
    // return and reaching the throw below.
    missingId: {
      id = R.id.card_vip;
      CardView vipCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.cl_post;
      CardView clPost = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clPost == null) {
        break missingId;
      }

      id = R.id.cl_post_content;
      // clPostContent is required but not kept, and the same holds for ivPost. Both must exist in
      // the layout even though callers cannot reach them through the binding.
      ConstraintLayout clPostContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPostContent == null) {
        break missingId;
      }

      id = R.id.cl_start;
      CardView clStart = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.iv_post;
      AppCompatImageView ivPost = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_start_tip;
      AppCompatImageView ivStartTip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartTip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_search;
      CardView llSearch = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.post_red_dot;
      // No cast is needed here because findChildViewById already returns View, the field's type.
      View postRedDot = ViewBindings.findChildViewById(rootView, id);
      if (postRedDot == null) {
        break missingId;
      }

      id = R.id.tv_remain_no_ad_duration;
      TextView remainAdDurationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainAdDurationText == null) {
        break missingId;
      }

      id = R.id.tv_start_tip;
      AppCompatTextView startTipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (startTipText == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      // A view under tv_suggestion of any class other than SearchTextSwitcher makes this cast
      // throw ClassCastException, rather than reaching the missing-view error.
      SearchTextSwitcher suggestionSwitcher = (SearchTextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (suggestionSwitcher == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      return new SearchHeaderBinding((LinearLayout) rootView, vipCard, clPost, clStart,
          ivStartTip, ivVip, llSearch, postRedDot, remainAdDurationText, startTipText,
          suggestionSwitcher, vRedDot);
    }
    // For example, a header without iv_vip passes six lookups and breaks at the seventh. The
    // message then ends with the resource name for R.id.iv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
