package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Two LinearLayout containers
 */
public final class TwoLinearBinding implements m4.a {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * leftLayout and rightLayout share a type, so swapping them compiles silently. getRoot returns
     * the ConstraintLayout, not either linear layout.
     */
    public TwoLinearBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
