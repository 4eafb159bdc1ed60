/*
 * Holds the already-located views of one layout: a ConstraintLayout root, a FrameLayout, and a
 * second layout, rootView2, which is a LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameLinearBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout rootView2;

    public FrameLinearBinding2(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull LinearLayout rootView2) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.rootView2 = rootView2;
    }

    /**
     * Returns the ConstraintLayout rootView, not the LinearLayout rootView2.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
