package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameCardsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout cardOne;

    @NonNull
    public final ConstraintLayout cardTwo;

    /**
     * root, cardOne and cardTwo are all ConstraintLayout, so any swap among them compiles; only
     * frame is distinguished by type.
     */
    public FrameCardsBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
                              @NonNull ConstraintLayout cardOne, @NonNull ConstraintLayout cardTwo) {
        this.root = root;
        this.frame = frame;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
