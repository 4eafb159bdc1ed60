/*
 * Binds fragment_main_local: a ConstraintLayout root with a ViewPager2, a TabLayout and a header
 * view. inflate inflates without attaching, optionally adds the root to the parent and hands it to
 * bind. bind looks up pager, tab_layout and search_header in that order. The header view is not
 * kept itself but passed to SearchHeaderBinding.bind, and that nested binding is stored as
 * headerInclude.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class TabsWithHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding, so the header's children are reached through this field rather than
   * directly.
   */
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

  @NonNull
  public static TabsWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_local, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.search_header;
      // Fetched as a plain View; its own children are resolved by the nested bind call below,
      // which runs only after this null check.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Any exception thrown inside SearchHeaderBinding.bind propagates from here unchanged; the
      // message below covers only the three ids checked in this method.
      SearchHeaderBinding headerInclude = SearchHeaderBinding.bind(searchHeader);

      return new TabsWithHeaderBinding((ConstraintLayout) rootView, pager, tabLayout, headerInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
