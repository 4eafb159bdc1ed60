/*
 * Holds a ConstraintLayout root with a ViewPager2 and its CircleIndicator3, all final and set once
 * by the constructor. Nothing is looked up here, so the caller must supply all three views, and
 * getRoot hands back the root as a ViewBinding.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;
import androidx.viewbinding.ViewBinding;

public final class BannerPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 pager;

  public BannerPagerBinding(@NonNull ConstraintLayout root,
      @NonNull CircleIndicator3 indicator, @NonNull ViewPager2 pager) {
    this.root = root;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
