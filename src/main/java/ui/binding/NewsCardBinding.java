/*
 * Holds a card's avatar, two image-and-text pairs, and a content block with a cover image, source
 * icon, info layout, title, summary and time text, so code filling the card reaches each view
 * directly. There is no bind or inflate here. The constructor receives thirteen child views plus
 * the card root and stores them as given.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.viewbinding.ViewBinding;

public final class NewsCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final AvatarView avatar;
    /**
     * cl and contentLayout are separate constraint layouts of the same type, and only the field
     * names tell them apart for callers.
     */
    @NonNull
    public final ConstraintLayout cl;
    @NonNull
    public final ShapeableImageView image1;
    @NonNull
    public final ShapeableImageView image2;
    @NonNull
    public final AppCompatTextView text1;
    @NonNull
    public final AppCompatTextView text2;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final AppCompatImageView sourceIcon;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView summaryText;
    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Parameter order matches field order. Several parameters share a type, such as the five
     * AppCompatTextViews and three ShapeableImageViews, so a swapped argument compiles but wires
     * the wrong view.
     */
    public NewsCardBinding(@NonNull CardView rootView, @NonNull AvatarView avatar,
            @NonNull ConstraintLayout cl, @NonNull ShapeableImageView image1, @NonNull ShapeableImageView image2,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2, @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView sourceIcon, @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView summaryText, @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cl = cl;
        this.image1 = image1;
        this.image2 = image2;
        this.text1 = text1;
        this.text2 = text2;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.sourceIcon = sourceIcon;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the card passed to the constructor, which is the view to place in a parent.
        return rootView;
    }

}
