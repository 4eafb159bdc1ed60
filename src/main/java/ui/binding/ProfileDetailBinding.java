/*
 * Holds the views of a detail screen with a ConstraintLayout root: title and subtitle text, a
 * BannerAdContainer, a second ConstraintLayout, a cover image, four image icons, a divider, a
 * follow MaterialButton, an AvatarView and name and time text. Only the constructor fills the
 * fields, so the lookup happens wherever the binding is built.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.ui.ad.BannerAdContainer;
import com.telrenia.android.localnews.widget.AvatarView;

public final class ProfileDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final BannerAdContainer adContainer;

    /**
     * A ConstraintLayout separate from rootView; getRoot never returns it.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final AppCompatImageView iconFourth;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialButton followButton;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    /**
     * Fifteen references arrive in one call. The four TextView parameters, the four image icons
     * and the two ConstraintLayout parameters each share a type, so callers must keep this exact
     * order or fields point at the wrong views without any error.
     */
    public ProfileDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull BannerAdContainer adContainer,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ShapeableImageView coverImage,
            @NonNull AppCompatImageView iconFirst,
            @NonNull AppCompatImageView iconSecond,
            @NonNull AppCompatImageView iconThird,
            @NonNull AppCompatImageView iconFourth,
            @NonNull View divider,
            @NonNull MaterialButton followButton,
            @NonNull AvatarView avatar,
            @NonNull TextView nameText,
            @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.adContainer = adContainer;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.divider = divider;
        this.followButton = followButton;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
