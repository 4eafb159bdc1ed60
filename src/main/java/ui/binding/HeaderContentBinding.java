/*
 * Pairs a LinearLayout root with a nested EarthquakeItemBinding, so callers reach the inner views
 * through headerBinding's own fields while getRoot returns the outer layout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EarthquakeItemBinding headerBinding;

    public HeaderContentBinding(
            @NonNull LinearLayout rootView,
            @NonNull EarthquakeItemBinding headerBinding
    ) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
