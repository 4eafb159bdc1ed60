/*
 * Holds a ConstraintLayout root with a background image, a cover image, an avatar, a badge image
 * and two text views. Every view is passed to the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

public final class UserProfileBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * backgroundImage and badgeImage are both AppCompatImageView, and titleText and subtitleText
     * are both TextView. Swapping either pair at a call site compiles and binds each field to the
     * other view.
     */
    public UserProfileBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backgroundImage, @NonNull ShapeableImageView coverImage, @NonNull AvatarView avatarView, @NonNull AppCompatImageView badgeImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.coverImage = coverImage;
        this.avatarView = avatarView;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
