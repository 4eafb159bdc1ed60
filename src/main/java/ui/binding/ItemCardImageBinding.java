/*
 * Holds the views of a card item with an image: a MaterialCardView, a ShapeableImageView cover, a
 * play icon and three text views, all under a ConstraintLayout root. Each view is supplied through
 * the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatTextView contentView;

    @NonNull
    public final TextView sourceView;

    /**
     * contentView must be an AppCompatTextView, while titleView and sourceView accept any
     * TextView. An AppCompatTextView fits all three slots, and swapping titleView with sourceView
     * compiles, so follow parameter order.
     */
    public ItemCardImageBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView,
                                 @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView playIcon,
                                 @NonNull TextView titleView, @NonNull AppCompatTextView contentView,
                                 @NonNull TextView sourceView) {
        this.root = root;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleView = titleView;
        this.contentView = contentView;
        this.sourceView = sourceView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
