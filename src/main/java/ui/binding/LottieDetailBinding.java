/*
 * Groups the views of a panel with a LinearLayout root: close and refresh images, two
 * LottieAnimationViews, a ScrollView and three text views for content, disclaimer and error. The
 * caller finds the views and passes them in, since no lookup happens here, and getRoot returns the
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class LottieDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView actionClose;

    @NonNull
    public final ShapeableImageView actionRefresh;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final LottieAnimationView lottieRobot;

    @NonNull
    public final ScrollView scrollContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDisclaimer;

    @NonNull
    public final TextView tvError;

    /**
     * Arguments are stored by position. actionClose and actionRefresh share a type, as do
     * lottieLoading and lottieRobot, and so do tvContent, tvDisclaimer and tvError. Swapping any
     * of them compiles but binds the wrong view.
     */
    public LottieDetailBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView actionClose, @NonNull ShapeableImageView actionRefresh, @NonNull LottieAnimationView lottieLoading, @NonNull LottieAnimationView lottieRobot, @NonNull ScrollView scrollContent, @NonNull TextView tvContent, @NonNull TextView tvDisclaimer, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionRefresh = actionRefresh;
        this.lottieLoading = lottieLoading;
        this.lottieRobot = lottieRobot;
        this.scrollContent = scrollContent;
        this.tvContent = tvContent;
        this.tvDisclaimer = tvDisclaimer;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
