package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SafetyMapBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A FrameLayout kept apart from rootView; getRoot returns the outer one, never this one.
     */
    @NonNull
    public final FrameLayout container;

    public SafetyMapBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout container
    ) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
