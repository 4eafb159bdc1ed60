/*
 * Inflates item_ad_style_normal and binds its ad frame, two line views and a VipGuideView under a
 * ConstraintLayout root. inflate builds the tree without attaching it, then looks up the children
 * in a fixed order. If any is absent, it throws a NullPointerException naming the first missing
 * ID. On success it returns a binding whose getRoot is the inflated root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.VipGuideView;
import androidx.viewbinding.ViewBindings;


public final class ItemAdStyleNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because inflate assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final View line;

  @NonNull
  public final View lineVip;

  @NonNull
  public final VipGuideView vipGuideView;

  public ItemAdStyleNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FrameLayout layoutAd, @NonNull View line,
      @NonNull View lineVip, @NonNull VipGuideView vipGuideView) {
    this.rootView = rootView;
    this.content = content;
    this.layoutAd = layoutAd;
    this.line = line;
    this.lineVip = lineVip;
    this.vipGuideView = vipGuideView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdStyleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies LayoutParams here. The root is never added to it, so attaching the
    // view is up to the caller.
    View rootView = inflater.inflate(R.layout.item_ad_style_normal, parent, false);
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of every missing-view check.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.layout_ad;
      FrameLayout layoutAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_vip;
      View lineVip = ViewBindings.findChildViewById(rootView, id);
      if (lineVip == null) {
        break missingId;
      }

      // vip_guide is checked the same way as the other IDs. Removing it from the layout makes
      // inflate throw with its name, even when vip_guide_view is present.
      id = R.id.vip_guide;
      LinearLayout vipGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipGuide == null) {
        break missingId;
      }

      id = R.id.vip_guide_view;
      VipGuideView vipGuideView = (VipGuideView) ViewBindings.findChildViewById(rootView, id);
      if (vipGuideView == null) {
        break missingId;
      }

      return new ItemAdStyleNormalBinding((ConstraintLayout) rootView, content, layoutAd, line,
          lineVip, vipGuideView);
    }
    // Example: with layout_ad and line present but line_vip absent, id is R.id.line_vip when the
    // block is left, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
