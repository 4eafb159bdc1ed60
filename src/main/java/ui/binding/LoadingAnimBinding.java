/*
 * Holds a loading view's parts under a FrameLayout root: a ConstraintLayout content area, two
 * frames, an avatar image, an icon, a Lottie animation and two dividers. Construction only assigns
 * fields, and getRoot returns the FrameLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LoadingAnimBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * divider1 and divider2 are plain View, so any view would type-check in either slot.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    // firstIcon and secondIcon are accepted but not kept as fields
    public LoadingAnimBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout,
                               @NonNull FrameLayout frame1, @NonNull FrameLayout frame2,
                               @NonNull AppCompatImageView firstIcon,
                               @NonNull ShapeableImageView avatarImage, @NonNull AppCompatImageView secondIcon,
                               @NonNull AppCompatImageView iconView, @NonNull LottieAnimationView animationView,
                               @NonNull View divider1, @NonNull View divider2) {
        // Callers must pass the three AppCompatImageView arguments (firstIcon, secondIcon,
        // iconView) in order, along with frame1/frame2 and divider1/divider2. avatarImage is a
        // ShapeableImageView, which is itself an AppCompatImageView, so it too would compile in
        // any icon slot.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.avatarImage = avatarImage;
        this.iconView = iconView;
        this.animationView = animationView;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
