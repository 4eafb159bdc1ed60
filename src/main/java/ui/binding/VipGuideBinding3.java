/*
 * Holds a ConstraintLayout root with a FrameLayout, top and bottom line views and a VipGuideView,
 * all supplied only through the constructor. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.VipGuideView;

public final class VipGuideBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final VipGuideView vipGuideView;

  /**
   * lineTop comes before lineBottom in the parameters, the reverse of the field order. Both are
   * plain Views, so swapping them compiles and exchanges the two lines.
   */
  public VipGuideBinding3(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull View lineTop, @NonNull View lineBottom, @NonNull VipGuideView vipGuideView) {
    this.rootView = rootView;
    this.frame = frame;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
    this.vipGuideView = vipGuideView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
