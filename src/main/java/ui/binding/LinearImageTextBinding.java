/*
 * Groups a LinearLayout root with two AppCompatImageViews, iconView and imageView, and two
 * AppCompatTextViews, titleView and subtitleView. The constructor stores the references it
 * receives, and getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * iconView and imageView share a type, as do titleView and subtitleView, so argument order
     * alone keeps each pair apart.
     */
    public LinearImageTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.iconView = iconView;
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
