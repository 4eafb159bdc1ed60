package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.widget.HorizontalView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a pager and a tab strip whose root is a HorizontalView, returned by getRoot typed as View.
 * The constructor does not link the tabs to the pages.
 */
public final class NewsFragmentBinding implements ViewBinding {
    @NonNull
    public final HorizontalView rootView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TabLayout tabLayout;

    public NewsFragmentBinding(@NonNull HorizontalView rootView, @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
