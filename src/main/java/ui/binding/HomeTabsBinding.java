package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomeTabsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * This is a nested binding rather than a View; its own root and children are reached through
     * it.
     */
    @NonNull
    public final MediaHeaderBinding includedPager;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The textOne argument becomes backButton and textTwo becomes shareIcon. Both are
     * AppCompatImageView, so swapping them still compiles.
     */
    public HomeTabsBinding(@NonNull CoordinatorLayout root, @NonNull AppCompatImageView textOne,
                            @NonNull AppBarLayout appBar, @NonNull AppCompatImageView textTwo,
                            @NonNull MediaHeaderBinding includedPager, @NonNull ViewPager2 viewPager,
                            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.backButton = textOne;
        this.appBar = appBar;
        this.shareIcon = textTwo;
        this.includedPager = includedPager;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
