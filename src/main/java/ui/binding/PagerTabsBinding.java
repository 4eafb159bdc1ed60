/*
 * Holds a LinearLayout root, a ViewPager2 and a TabLayout as fields. The binding stores them
 * without connecting them, so any link between tabs and pages is made by the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    public PagerTabsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ViewPager2 pager,
            @NonNull TabLayout tabs
    ) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
