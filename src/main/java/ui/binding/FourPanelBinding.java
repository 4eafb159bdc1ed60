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
     * leftPanel sets panelTwo, middleLeftPanel panelThree and middleRightPanel panelFour. All four
     * arguments are ConstraintLayouts, so any swap compiles.
     */
    public FourPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout middleLeftPanel,
            @NonNull ConstraintLayout middleRightPanel) {
        this.rootView = rootView;
        this.panelTwo = leftPanel;
        this.panelThree = middleLeftPanel;
        this.panelFour = middleRightPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
