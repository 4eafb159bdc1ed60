package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a ViewPager2 with a TabLayout under one ConstraintLayout root, next to two images and a
 * nested SearchHeaderBinding.
 */
public final class ConstraintTabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageStart;

  @NonNull
  public final AppCompatImageView imageEnd;

  /**
   * This field holds a whole binding rather than a view. Its views are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final SearchHeaderBinding contentBinding;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  public ConstraintTabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageStart, @NonNull AppCompatImageView imageEnd,
      @NonNull SearchHeaderBinding contentBinding, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.contentBinding = contentBinding;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
