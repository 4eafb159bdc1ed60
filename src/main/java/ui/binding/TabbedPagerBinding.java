/*
 * Holds a HorizontalView root with a ViewPager2 and a TabLayout. With no inflate or bind, the
 * caller passes in views already found, and getRoot returns the HorizontalView as a plain View.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.widget.HorizontalView;
import androidx.viewbinding.ViewBinding;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final HorizontalView root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  public TabbedPagerBinding(@NonNull HorizontalView root, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.root = root;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
