/*
 * Holds a ConstraintLayout root, a divider View and two TextViews, all supplied by the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDualTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * fourField is stored as textOne and countryField as textTwo; both are TextView, so their
     * order is enforced only by position.
     */
    public ItemDualTextBinding(@NonNull ConstraintLayout root, @NonNull View divider,
                                @NonNull TextView fourField, @NonNull TextView countryField) {
        this.root = root;
        this.divider = divider;
        this.textOne = fourField;
        this.textTwo = countryField;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
