/*
 * Holds the root ConstraintLayout and one SwitchCompat of a layout, both passed in already
 * located.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SwitchCompat sbState;

    /**
     * rootView is the last parameter, after two TextViews and sbState; getRoot returns this last
     * argument.
     */
    public SwitchBinding(@NonNull TextView accountAskText, @NonNull TextView text,
                          @NonNull SwitchCompat sbState, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.sbState = sbState;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
