package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for an avatar image, two text views and a Lottie animation view. Holding the
 * LottieAnimationView reference does not start or stop any animation.
 */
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

    /**
     * titleText and subtitleText share a type; argument order alone decides which view each field
     * names.
     */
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

}
