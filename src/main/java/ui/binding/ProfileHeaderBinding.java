/*
 * Holds a ConstraintLayout root, a ShapeableImageView, two AppCompatTextViews, nameView and
 * subtitleView, and a headerView typed as PointsRecordBinding. The constructor just assigns, and
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView imageView;
    /**
     * This field is a PointsRecordBinding object, not a View, so code here cannot treat it as one
     * of this layout's views.
     */
    @NonNull
    public final PointsRecordBinding headerView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView subtitleView;

    public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageView,
            @NonNull PointsRecordBinding headerView, @NonNull AppCompatTextView nameView,
            @NonNull AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.headerView = headerView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
