/*
 * Holds a CardView root and three AppCompatImageView icons, set once by the constructor.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ThreeIconCardBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    /**
     * All three icon parameters share one type, so only their position decides which field each
     * view lands in.
     */
    public ThreeIconCardBinding(@NonNull CardView root, @NonNull AppCompatImageView iconOne,
                                 @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
