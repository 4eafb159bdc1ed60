package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.VipGuideView;
import androidx.viewbinding.ViewBinding;

/**
 * overlayView and dividerView are both plain View, and so are root and contentContainer both
 * LinearLayout, so argument order alone keeps them apart; the compiler will not catch a swap.
 */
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
}
