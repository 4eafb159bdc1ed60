/*
 * Holds a ConstraintLayout with a left icon, a right icon, a ViewPager2 and a TabLayout. The pager
 * and tabs are kept side by side so callers can link them, and getRoot returns the outer layout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    /**
     * Stores each argument as given; the order is root, left icon, right icon, pager, then tabs.
     */
    public ImageTabPagerBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView iconLeft, @NonNull AppCompatImageView iconRight,
            @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
