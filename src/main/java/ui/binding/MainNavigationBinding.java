/*
 * Holds a ConstraintLayout root with a BottomNavigationView, a FrameLayout fragment container and
 * a nested MapWordDotBinding for the toolbar. The toolbar is reached through that binding rather
 * than as a view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.viewbinding.ViewBinding;

public final class MainNavigationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final MapWordDotBinding toolbar;

    @NonNull
    public final FrameLayout fragmentContainer;

    public MainNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNav, @NonNull MapWordDotBinding toolbar, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers holding this class get the root
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
