/*
 * Holds a LinearLayout root with four AppCompatImageView icons and a TextView label, all given to
 * the constructor in field order; there is no inflate or bind here.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final TextView label;

    /**
     * Four parameters share the same image type, so arguments passed in the wrong order compile
     * and end up in the wrong fields.
     */
    public IconRowBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView iconOne,
                           @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
                           @NonNull AppCompatImageView iconFour, @NonNull TextView label) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
