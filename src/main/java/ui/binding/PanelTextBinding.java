/*
 * Holds the already-located root ConstraintLayout of one layout, along with two plain View fields,
 * topView and bottomView.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PanelTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final View topView;

    /**
     * Arguments come in this order: rootView, a TextView, topView, bottomView and a second
     * TextView. topView and bottomView are both View, so swapping them still compiles.
     */
    public PanelTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView panelUserNickname,
                             @NonNull View topView, @NonNull View bottomView, @NonNull TextView historyText) {
        this.rootView = rootView;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
