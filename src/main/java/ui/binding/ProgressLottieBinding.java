package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ProgressBar, a Lottie animation view and a message TextView under a ConstraintLayout
 * root. All are annotated non-null and fixed once constructed.
 */
public final class ProgressLottieBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView messageView;

    public ProgressLottieBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull LottieAnimationView animationView,
            @NonNull TextView messageView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.animationView = animationView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
