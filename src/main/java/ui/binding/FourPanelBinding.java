/*
 * Holds a ConstraintLayout root and three more ConstraintLayout panels as public final fields, set
 * once by the constructor and read by callers to show, hide or fill them. getRoot returns the
 * outer layout for attaching to a parent.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Four ConstraintLayout containers
 */
public final class FourPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout panelTwo;

    @NonNull
    public final ConstraintLayout panelThree;

    @NonNull
    public final ConstraintLayout panelFour;

    /**
     * menuDelete sets panelTwo, menuShare panelThree and rateLayout panelFour. All four
     * arguments are ConstraintLayouts, so any swap compiles.
     */
    public FourPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout menuDelete, @NonNull ConstraintLayout menuShare,
            @NonNull ConstraintLayout rateLayout) {
        this.rootView = rootView;
        this.panelTwo = menuDelete;
        this.panelThree = menuShare;
        this.panelFour = rateLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returned as View although the field is a ConstraintLayout; callers that need the layout
        // type read rootView directly.
        return rootView;
    }
}
