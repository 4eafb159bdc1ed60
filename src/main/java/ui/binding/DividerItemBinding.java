/*
 * Wraps a ConstraintLayout root holding a View kept as divider, a LinearLayout and a TextView,
 * giving callers final typed fields for each. Built only through the constructor from views the
 * caller has found; getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DividerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;

    public DividerItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.divider = divider;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
