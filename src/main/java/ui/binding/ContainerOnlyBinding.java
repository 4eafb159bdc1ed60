/*
 * Wraps one ConstraintLayout as a ViewBinding with no child references, so getRoot is its only use
 * beyond the public root field.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ContainerOnlyBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
