package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a detail screen with cover and author images, two Lottie animations, and the texts inside
 * a ScrollView.
 */
public final class LottieDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ShapeableImageView authorAvatar;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LottieAnimationView likeAnimation;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView footerText;

    /**
     * Several arguments share a type: the two ShapeableImageViews, the two LottieAnimationViews
     * and the three TextViews. They are told apart only by position, so keep this order.
     */
    public LottieDetailBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView authorAvatar, @NonNull LottieAnimationView loadingAnimation, @NonNull LottieAnimationView likeAnimation, @NonNull ScrollView contentScroll, @NonNull TextView titleText, @NonNull TextView bodyText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.authorAvatar = authorAvatar;
        this.loadingAnimation = loadingAnimation;
        this.likeAnimation = likeAnimation;
        this.contentScroll = contentScroll;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
