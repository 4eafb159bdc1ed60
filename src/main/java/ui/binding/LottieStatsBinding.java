package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The three Lottie animations share one type, and so do the three AppCompatTextView fields. The
 * constructor tells them apart by argument position alone.
 */
public final class LottieStatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LottieAnimationView animationOne;

    @NonNull
    public final LottieAnimationView animationTwo;

    @NonNull
    public final LottieAnimationView animationThree;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatTextView textThree;

    /**
     * Order is root, textOne, textTwo, container, the three animations, label, then textThree.
     * textThree comes after label, not next to the other two texts.
     */
    public LottieStatsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView textOne,
                               @NonNull AppCompatTextView textTwo, @NonNull LinearLayout container,
                               @NonNull LottieAnimationView animationOne, @NonNull LottieAnimationView animationTwo,
                               @NonNull LottieAnimationView animationThree, @NonNull TextView label,
                               @NonNull AppCompatTextView textThree) {
        this.root = root;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.container = container;
        this.animationOne = animationOne;
        this.animationTwo = animationTwo;
        this.animationThree = animationThree;
        this.label = label;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
