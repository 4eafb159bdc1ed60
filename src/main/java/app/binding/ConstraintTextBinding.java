package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the ConstraintLayout root and its single TextView. getRoot hands back the layout itself.
 */
public final class ConstraintTextBinding implements m4.a {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    public ConstraintTextBinding(@NonNull ConstraintLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
