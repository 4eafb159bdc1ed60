package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two LinearLayouts. getRoot returns rootView, and the inner linearLayout is reachable only
 * through its field.
 */
public final class TwoLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;

    public TwoLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
