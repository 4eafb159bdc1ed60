/*
 * Exposes a LinearLayout root and a divider View as a ViewBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLinearDividerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View divider;

    /**
     * Of the six arguments, root comes first and divider last, with four TextViews between them.
     */
    public ItemLinearDividerBinding(@NonNull LinearLayout root, @NonNull TextView code,
                                     @NonNull TextView country, @NonNull TextView title, @NonNull TextView label,
                                     @NonNull View divider) {
        this.root = root;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
