/*
 * Holds the already-located views of one layout, a ConstraintLayout root and two TextViews, text1
 * and text2; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * text1 and text2 share a type, so swapping the arguments still compiles; each is stored
     * unchanged.
     */
    public ItemTwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
            @NonNull TextView text2) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
