/*
 * Holds typed references for a progress card under a ConstraintLayout root: a MaterialCardView, a
 * ShapeableImageView, a ProgressBar, and three AppCompatTextViews for title, source and time.
 * Nothing is looked up here; the constructor stores its seven arguments by position. Because the
 * three text views share a type, passing them in the wrong order compiles but mislabels them.
 * getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView sourceView;

    @NonNull
    public final AppCompatTextView timeView;

    public ProgressCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardView, @NonNull ShapeableImageView imageView,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView sourceView, @NonNull AppCompatTextView timeView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.sourceView = sourceView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
