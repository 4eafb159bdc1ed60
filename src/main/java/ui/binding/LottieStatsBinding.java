/*
 * Groups views under a ConstraintLayout root: two action text views, a LinearLayout container,
 * three Lottie animation views and two more text views. All nine references are final and set once
 * by the constructor; nothing is inflated or looked up here.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * actionClose and actionOpen are both AppCompatTextView and adjacent in the constructor, so
     * swapping them compiles without complaint.
     */
    @NonNull
    public final AppCompatTextView actionClose;

    @NonNull
    public final AppCompatTextView actionOpen;

    @NonNull
    public final LinearLayout container;

    /**
     * The three animation fields share the LottieAnimationView type, so only argument position
     * tells lottie, lottieLocation and lottieRipple apart.
     */
    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final LottieAnimationView lottieLocation;

    @NonNull
    public final LottieAnimationView lottieRipple;

    /**
     * Plain TextView, whereas the notification text beside it is AppCompatTextView.
     */
    @NonNull
    public final TextView tvCityName;

    @NonNull
    public final AppCompatTextView tvNotificationAllow;

    /**
     * Order is root, actionClose, actionOpen, container, the three animations, tvCityName, then tvNotificationAllow.
     * tvNotificationAllow comes after tvCityName, not next to the other two texts.
     */
    public LottieStatsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView actionClose,
                               @NonNull AppCompatTextView actionOpen, @NonNull LinearLayout container,
                               @NonNull LottieAnimationView lottie, @NonNull LottieAnimationView lottieLocation,
                               @NonNull LottieAnimationView lottieRipple, @NonNull TextView tvCityName,
                               @NonNull AppCompatTextView tvNotificationAllow) {
        this.root = root;
        this.actionClose = actionClose;
        this.actionOpen = actionOpen;
        this.container = container;
        this.lottie = lottie;
        this.lottieLocation = lottieLocation;
        this.lottieRipple = lottieRipple;
        this.tvCityName = tvCityName;
        this.tvNotificationAllow = tvNotificationAllow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
