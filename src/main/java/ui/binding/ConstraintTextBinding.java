/*
 * Holds a ConstraintLayout root and a single TextView inside it, exactly as passed in, and getRoot
 * returns the layout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public ConstraintTextBinding(@NonNull ConstraintLayout root,
            @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
