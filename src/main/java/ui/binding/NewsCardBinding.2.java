package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Card with image, icon and texts
 */
public final class NewsCardBinding implements m4.a {
    @NonNull
    public final CardView rootView;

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

    public NewsCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ShapeableImageView coverImage,
            @NonNull AppCompatImageView sourceIcon, @NonNull LinearLayout infoLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView summaryText, @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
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
        return rootView;
    }
}
