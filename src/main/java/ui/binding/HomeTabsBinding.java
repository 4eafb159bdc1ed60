/*
 * Binds the layout_media_home view tree: a CoordinatorLayout root holding an app bar, two image
 * icons, an included header, a tab strip and a pager. inflate builds the tree and hands it to
 * bind, which finds each required child by ID, wraps the header through MediaHeaderBinding.bind
 * and then calls the constructor. A missing child stops the chain and raises an exception naming
 * it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.R;

public final class HomeTabsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Nested binding for the included header, created from the ll_header view rather than stored
     * as a single widget.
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
     * Parameters go by position, not name: the second becomes backButton and the fourth shareIcon,
     * and since both are AppCompatImageView a swapped argument still compiles.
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

    @NonNull
    public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to inflate keeps the parent's layout params without attaching; the manual
     * addView then attaches when asked, and needs parent non-null in that case.
     */
    @NonNull
    public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_media_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds layout_media_home: back and menu icons, the media header, tabs and pager. */
    @NonNull
    public static HomeTabsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break carries the ID of the first view not
        // found to the error below.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.action_right_main_menu;
            AppCompatImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionRightMainMenu == null) {
                break missingId;
            }

            id = R.id.ll_header;
            View llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }
            // Only reached once ll_header is known to be non-null, so the nested bind always
            // receives a real view.
            MediaHeaderBinding binding_llHeader = MediaHeaderBinding.bind(llHeader);

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Here iv_back fills backButton and action_right_main_menu fills shareIcon, per the
            // constructor's positions; the root is cast to CoordinatorLayout.
            return new HomeTabsBinding((CoordinatorLayout) rootView, ivBack, appBar, actionRightMainMenu,
                    binding_llHeader, viewPager, tabLayout);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
