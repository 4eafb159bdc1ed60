/*
 * Inflates item_ad_style_detail_recommend and binds a LinearLayout root with an inner
 * LinearLayout, a FrameLayout, two plain Views and a VipGuideView. inflate always creates the view
 * detached, attaches it afterwards only when asked, and passes it to bind. bind resolves
 * content_container, frame_container, overlay_view, vip_guide and divider_view in that order. It
 * throws a NullPointerException with the resource name of the first one missing. There is no
 * one-argument inflate, so a caller wanting a detached view passes null and false.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.widget.VipGuideView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class VipGuideDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final VipGuideView guideView;

  @NonNull
  public final View dividerView;

  public VipGuideDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentContainer,
      @NonNull FrameLayout frameContainer, @NonNull View overlayView,
      @NonNull VipGuideView guideView, @NonNull View dividerView) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.frameContainer = frameContainer;
    this.overlayView = overlayView;
    this.guideView = guideView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /** An article's native ad row (item_ad_style_detail_recommend). */
  @NonNull
  public static VipGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, must reach bind, which is why attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.item_ad_style_detail_recommend, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }
      id = R.id.overlay_view;
      // overlay_view and divider_view are looked up as plain Views, so any view class with those
      // ids satisfies these checks.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      id = R.id.vip_guide;
      VipGuideView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new VipGuideDialogBinding((LinearLayout) rootView, contentContainer, frameContainer,
          overlayView, guideView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
