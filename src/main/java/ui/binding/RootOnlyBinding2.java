/*
 * Binds a layout with no named children: only the ConstraintLayout root is kept and returned by
 * getRoot.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootOnlyBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
