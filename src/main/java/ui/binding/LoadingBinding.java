package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for a loading view with both a ProgressBar and a Lottie animation, plus a message text.
 * The binding sets the visibility of neither.
 */
public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView messageText;

    public LoadingBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar, @NonNull LottieAnimationView animationView, @NonNull TextView messageText) {
        this.root = root;
        this.progressBar = progressBar;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
