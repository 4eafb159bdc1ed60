/*
 * Holds a ConstraintLayout root and seven child views, three ShapeableImageViews and four text
 * views, as public final fields, so callers can set images and text without looking views up.
 * Instances come only from the constructor, which takes views already found, and getRoot returns
 * the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Three images + four text views
 */
public final class AvatarCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ShapeableImageView thumbImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatTextView tagText;

    /**
     * Parameter names differ from field names, and the mapping is by position: channelLogo to
     * avatarImage, imgCover to coverImage, channelName to titleText, metaText to subtitleText,
     * jiazai to thumbImage, publishTimeValue to timeText, predictionEnabledView to tagText. Three
     * arguments are ShapeableImageViews and three are TextViews, so a swap within either group
     * still compiles.
     */
    public AvatarCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView channelLogo, @NonNull ShapeableImageView imgCover,
            @NonNull TextView channelName,
            @NonNull TextView metaText, @NonNull ShapeableImageView jiazai,
            @NonNull TextView publishTimeValue, @NonNull AppCompatTextView predictionEnabledView) {
        this.rootView = rootView;
        this.avatarImage = channelLogo;
        this.coverImage = imgCover;
        this.titleText = channelName;
        this.subtitleText = metaText;
        this.thumbImage = jiazai;
        this.timeText = publishTimeValue;
        this.tagText = predictionEnabledView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
