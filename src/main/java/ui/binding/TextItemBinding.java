/*
 * Holds the already-located views of one layout, a ConstraintLayout root and one TextView, tvText;
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvText;

    /**
     * Stores both arguments unchanged; nothing checks that tvText lies under rootView.
     */
    public TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
