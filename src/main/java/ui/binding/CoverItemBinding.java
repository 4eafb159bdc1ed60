package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for an item with a cover image, a play icon and two text lines. iconView and playIcon
 * share a type, as do titleText and sourceText, so swaps compile.
 */
public final class CoverItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView sourceText;

    /**
     * Plain View: only generic properties such as visibility can be set without a cast.
     */
    @NonNull
    public final View divider;

    public CoverItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull ShapeableImageView coverImage,
            @NonNull AppCompatImageView playIcon,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView sourceText,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
