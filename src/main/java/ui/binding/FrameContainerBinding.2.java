package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Two Frame Container
 */
public final class FrameContainerBinding implements m4.a {
    /**
     * getRoot returns this outer frame. secondFrame holds the constructor's second argument.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout secondFrame;

    public FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout thirdFrame) {
        this.rootView = rootView;
        this.secondFrame = thirdFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
