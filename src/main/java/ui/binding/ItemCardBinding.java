/*
 * Holds a card item's views: a ConstraintLayout root, a LinearLayout content area, title, source
 * and time TextViews, and two plain View dividers. The constructor only stores what it is given,
 * and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView sourceView;

    @NonNull
    public final TextView timeView;


    @NonNull
    public final View bottomDivider;

    /**
     * divider and bottomDivider are plain View, so any view type fits either slot. titleView,
     * sourceView and timeView share TextView. Swaps within those groups compile silently, so keep
     * parameter order.
     */
    public ItemCardBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout contentLayout,
                            @NonNull TextView titleView, @NonNull  View divider,
                            @NonNull TextView sourceView, @NonNull TextView timeView,
                            @NonNull View bottomDivider) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.divider = divider;
        this.sourceView = sourceView;
        this.timeView = timeView;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
