/*
 * Holds a LinearLayout root, a second LinearLayout, two plain views and a FrameLayout, all set
 * once by the constructor in the order given. topDivider and bottomDivider are both View, so
 * swapping those arguments compiles; getRoot returns the outer layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Linear panel + two views + frame
 */
public final class PanelFrameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final FrameLayout contentFrame;

    public PanelFrameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftPanel,
            @NonNull View topDivider, @NonNull View bottomDivider,
            @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
