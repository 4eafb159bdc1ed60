/*
 * Gives typed access to five views of a layout with a ConstraintLayout root: an image, two text
 * views and a Lottie animation. bind finds the four children in a fixed order, each lookup nested
 * inside the success of the one before, and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class AnimatedAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView subtitleText;

    public AnimatedAvatarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarImage,
            @NonNull AppCompatTextView titleText,
            @NonNull LottieAnimationView animationView,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.animationView = animationView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimatedAvatarBinding bind(@NonNull View rootView) {
        // id is reset before each lookup, so after a failure it still holds the id that failed.
        int id = R.id.action_close;
        ShapeableImageView actionClose = ViewBindings.findChildViewById(rootView, id);
        if (actionClose != null) {
            id = R.id.action_open;
            AppCompatTextView actionOpen = ViewBindings.findChildViewById(rootView, id);
            if (actionOpen != null) {
                id = R.id.lottie;
                LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
                if (lottie != null) {
                    id = R.id.tv_notification_allow;
                    AppCompatTextView tvNotificationAllow = ViewBindings.findChildViewById(rootView, id);
                    if (tvNotificationAllow != null) {
                        // Throws ClassCastException unless the root is a ConstraintLayout;
                        // action_close fills avatarImage, action_open titleText, lottie
                        // animationView and tv_notification_allow subtitleText.
                        return new AnimatedAvatarBinding((ConstraintLayout) rootView, actionClose, actionOpen,
                                lottie, tvNotificationAllow);
                    }
                }
            }
        }
        // Example: action_close and action_open are found but lottie is absent, so id is
        // R.id.lottie and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
