/*
 * Builds the binding for the dialog_loading_success layout: a ConstraintLayout root holding a
 * progress bar, a Lottie animation view and a message text. inflate creates the view tree and
 * hands it straight to bind. bind finds the three children by id in that order and throws, naming
 * the id, at the first one missing.
 */
package ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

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

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout attributes get no LayoutParams from a parent.
        // The returned view is attached to nothing, and the caller must add it where it is shown.
        return bind(inflater.inflate(R.layout.dialog_loading_success, null, false));
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // After a break, id still holds the id that failed. A layout lacking animation_view stops
        // there with progress_bar already found, and message_text is never searched.
        int id;
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed.
            return new LoadingBinding((ConstraintLayout) rootView, progressBar, animationView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
