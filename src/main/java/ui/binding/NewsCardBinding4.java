/*
 * Gives typed access to a news card rooted at a ConstraintLayout. It holds three
 * AppCompatImageViews (icon, avatar and more button), two ShapeableImageViews for the cover and
 * thumbnail, a FrameLayout video container, and title, subtitle and time text views. The class
 * does no lookup of its own: the constructor copies its ten arguments into matching final fields
 * by position. Swapping two same-typed arguments, such as the cover and thumbnail (both
 * ShapeableImageView), therefore compiles but wires the wrong views. getRoot returns the
 * ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class NewsCardBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatImageView avatarView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final AppCompatImageView moreButton;

    public NewsCardBinding4(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView,
            @NonNull AppCompatImageView avatarView, @NonNull ShapeableImageView coverImage,
            @NonNull FrameLayout videoContainer, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull ShapeableImageView thumbnailImage,
            @NonNull TextView timeView, @NonNull AppCompatImageView moreButton) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.videoContainer = videoContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.thumbnailImage = thumbnailImage;
        this.timeView = timeView;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
