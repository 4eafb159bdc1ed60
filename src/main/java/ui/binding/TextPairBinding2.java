/*
 * Holds a ConstraintLayout root with primary and secondary text and a badge text, all as fields
 * filled only by the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final AppCompatTextView badgeText;

    /**
     * primaryText and secondaryText are both TextView, so passing them swapped compiles and shows
     * each text in the other's view.
     */
    public TextPairBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText,
            @NonNull AppCompatTextView badgeText
    ) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
