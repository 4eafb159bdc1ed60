/*
 * Holds a relative-layout row with a left and a right text view, both passed in by the constructor
 * and kept as final fields. getRoot hands back the row so it can be placed in a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    public TwoTextRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftText,
            @NonNull TextView rightText) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
