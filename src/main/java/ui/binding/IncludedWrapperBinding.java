/*
 * Wraps a ConstraintLayout root around a nested LabelIconBinding; callers reach the inner views
 * through contentBinding, while getRoot returns the outer layout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludedWrapperBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LabelIconBinding contentBinding;

    public IncludedWrapperBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LabelIconBinding contentBinding
    ) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
