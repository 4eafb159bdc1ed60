/*
 * Holds a NestedScrollView root and a FrameLayout field named container, both supplied by the
 * caller at construction; getRoot returns the scroll view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollContainerBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final FrameLayout container;

    public ScrollContainerBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout container, @NonNull LinearLayout frameLayout1) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
