package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds two LinearLayouts. getRoot returns rootView, and the inner linearLayout is reachable only
 * through its field.
 */
public final class TwoLinearBinding implements m4.a {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;

    public TwoLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
