/*
 * Wraps just a ConstraintLayout root with no child views, so getRoot returns exactly the view
 * passed to the constructor.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootOnlyBinding3(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
