/*
 * Holds typed references to a card layout: a LinearLayout root, a CardView, a ConstraintLayout
 * content area, a footer LinearLayout, a Lottie animation view and two text views. The class looks
 * nothing up. The constructor stores each of its seven arguments unchanged, so the caller must
 * already have located every view. The two LinearLayout arguments share a type, so swapping the
 * first and fourth arguments compiles but mislabels them.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

public final class CardLottieBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public CardLottieBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout footerLayout,
            @NonNull LottieAnimationView animationView, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
