/*
 * Holds a LinearLayout root with a ViewPager2 and a TabLayout handed in by the caller; nothing
 * here links the tabs to the pager.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    /**
     * Arguments come pager first, then tabs; the order of the assignments inside has no effect,
     * since each field is set once.
     */
    public TabPagerBinding2(@NonNull LinearLayout root, @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
