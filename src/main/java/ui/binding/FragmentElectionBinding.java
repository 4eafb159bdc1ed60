package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;

public final class FragmentElectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View act;

  @NonNull
  public final View alive;

  @NonNull
  public final View changes;

  @NonNull
  public final View first;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View pages;

  @NonNull
  public final TextView tab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View vto;

  public FragmentElectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View act,
      @NonNull View alive,
      @NonNull View changes,
      @NonNull View first,
      @NonNull ViewPager2 pager,
      @NonNull View pages,
      @NonNull TextView tab,
      @NonNull TabLayout tabLayout,
      @NonNull TextView tvBack,
      @NonNull ViewPager2 viewPager2,
      @NonNull View vto) {
    this.rootView = rootView;
    this.act = act;
    this.alive = alive;
    this.changes = changes;
    this.first = first;
    this.pager = pager;
    this.pages = pages;
    this.tab = tab;
    this.tabLayout = tabLayout;
    this.tvBack = tvBack;
    this.viewPager2 = viewPager2;
    this.vto = vto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_election, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.act;
      View act = ViewBindings.findChildViewById(rootView, id);
      if (act == null) {
        break missingId;
      }

      id = R.id.alive;
      View alive = ViewBindings.findChildViewById(rootView, id);
      if (alive == null) {
        break missingId;
      }

      id = R.id.changes;
      View changes = ViewBindings.findChildViewById(rootView, id);
      if (changes == null) {
        break missingId;
      }

      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pages;
      View pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.tab;
      TextView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.vto;
      View vto = ViewBindings.findChildViewById(rootView, id);
      if (vto == null) {
        break missingId;
      }

      return new FragmentElectionBinding((ConstraintLayout) rootView, act, alive, changes, first, pager, pages, tab, tabLayout, tvBack, viewPager2, vto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
