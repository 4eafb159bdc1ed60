package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout and a text view with a ConstraintLayout root. getRoot returns the
 * ConstraintLayout, never the inner linearLayout.
 */
public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;

    public LinearTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
