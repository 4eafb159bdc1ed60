package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;

public final class FragmentNordaTorHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View attaches;

  @NonNull
  public final View e;

  @NonNull
  public final View fragment;

  @NonNull
  public final View kept;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View person;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TabLayout tabItems;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabMediator;

  public FragmentNordaTorHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View attaches,
      @NonNull View e,
      @NonNull View fragment,
      @NonNull View kept,
      @NonNull ViewPager2 pager,
      @NonNull View person,
      @NonNull TabLayout tab,
      @NonNull TabLayout tabItems,
      @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabMediator) {
    this.rootView = rootView;
    this.attaches = attaches;
    this.e = e;
    this.fragment = fragment;
    this.kept = kept;
    this.pager = pager;
    this.person = person;
    this.tab = tab;
    this.tabItems = tabItems;
    this.tabLayout = tabLayout;
    this.tabMediator = tabMediator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNordaTorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNordaTorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_norda_tor_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNordaTorHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attaches;
      View attaches = ViewBindings.findChildViewById(rootView, id);
      if (attaches == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.fragment;
      View fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.kept;
      View kept = ViewBindings.findChildViewById(rootView, id);
      if (kept == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.person;
      View person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_items;
      TabLayout tabItems = ViewBindings.findChildViewById(rootView, id);
      if (tabItems == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_mediator;
      TabLayout tabMediator = ViewBindings.findChildViewById(rootView, id);
      if (tabMediator == null) {
        break missingId;
      }

      return new FragmentNordaTorHomeBinding((ConstraintLayout) rootView, attaches, e, fragment, kept, pager, person, tab, tabItems, tabLayout, tabMediator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
