package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pager and tabs plus a nested SearchHeaderBinding; reach the header's views through
 * headerInclude, since getRoot returns only this layout's root.
 */
public final class TabsWithHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SearchHeaderBinding headerInclude;

  public TabsWithHeaderBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull SearchHeaderBinding headerInclude) {
    this.root = root;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.headerInclude = headerInclude;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
