/*
 * Collects seventeen child views under a ConstraintLayout root: layout containers, an avatar, an
 * icon, a Lottie animation, two buttons, several text views and a divider. The caller builds every
 * view and passes them to one long constructor; nothing is looked up or inflated here, and every
 * field is final once set.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.widget.AvatarView;

public final class ItemNewsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton likeButton;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    /**
     * Typed as AppCompatTextView, unlike the other text fields, so it must receive that subtype.
     */
    @NonNull
    public final AppCompatTextView textFive;

    @NonNull
    public final TextView textSix;

    /**
     * Filled from the constructor parameter textFour; there is no textFour field.
     */
    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final View divider;

    /**
     * Parameter order differs from field order, with title and the two buttons before container
     * and cardView, and many slots share a type such as TextView, so a misplaced argument compiles
     * and binds the wrong view; swapping textOne and textTwo, for example, still builds without
     * error.
     */
    public ItemNewsCardBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
                                @NonNull MaterialButton likeButton, @NonNull MaterialButton shareButton,
                                @NonNull ConstraintLayout container, @NonNull CardView cardView,
                                @NonNull FrameLayout imageContainer, @NonNull AppCompatImageView icon,
                                @NonNull LinearLayout infoLayout, @NonNull LottieAnimationView animationView,
                                @NonNull TextView textOne, @NonNull TextView textTwo,
                                @NonNull AvatarView avatarView, @NonNull TextView textThree, @NonNull View divider,
                                @NonNull TextView textFour, @NonNull AppCompatTextView textFive, @NonNull TextView textSix) {
        this.root = root;
        this.title = title;
        this.likeButton = likeButton;
        this.shareButton = shareButton;
        this.container = container;
        this.cardView = cardView;
        this.imageContainer = imageContainer;
        this.icon = icon;
        this.infoLayout = infoLayout;
        this.animationView = animationView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.avatarView = avatarView;
        this.textThree = textThree;
        this.divider = divider;
        this.titleTwo = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
