/*
 * Holds the views of a news item with a ConstraintLayout root: a shaped cover image and title,
 * source and time text. The binding only stores what its constructor receives.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class CoverTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final TextView timeText;

    /**
     * The three TextView parameters share a type, so the compiler does not check their order:
     * title, then source, then time.
     */
    public CoverTitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView coverImage,
            @NonNull TextView titleText,
            @NonNull TextView sourceText,
            @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
