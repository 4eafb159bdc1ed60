/*
 * Holds a LinearLayout root with a ShapeableImageView and two TextViews, titleView and
 * subtitleView, as final fields set by the constructor. There is no lookup step; callers pass
 * views they have found, and getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * titleView and subtitleView are both TextViews, so swapping those arguments still compiles.
     */
    public LinearItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imageView,
            @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
