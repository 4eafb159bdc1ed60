/*
 * Holds a ConstraintLayout root, a second ConstraintLayout named headerLayout, a FrameLayout
 * container and top and bottom divider views.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    /**
     * rootView and headerLayout share a type, as do the two dividers; the constructor does not
     * check that they are distinct objects or in the given order.
     */
    public HeaderDividerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout headerLayout,
            @NonNull FrameLayout container,
            @NonNull View dividerTop,
            @NonNull View dividerBottom
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.container = container;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
